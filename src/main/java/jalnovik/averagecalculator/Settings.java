/*
 * Saves the current list held in ScrollingActivity's static fields count, ranks, values and names
 * into one of five numbered slots, and loads a slot back into those same fields. The slots live in
 * the private shared-preferences file "prefName". Each slot is four string keys ending in the slot
 * number: the count as decimal text, plus three comma-joined lists of ranks, values and names
 * written in matching order. Saving leaves the screen open and reports in txtDisplay. A successful
 * load, or the close button, ends the activity with result code 1 and the extra Message set to
 * "SoundState". onCreate shows or collapses the ad space according to ScrollingActivity.showAds.
 */
package jalnovik.averagecalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.StringTokenizer;

/**
 * Every public method taking a single View has the signature Android requires for a handler named
 * in a layout's onClick attribute; nothing in this class calls them itself.
 */
public class Settings extends Activity {

    /**
     * One Intent serves as the result for every exit path; putExtra with the same key overwrites,
     * so repeated calls still leave a single "Message" extra.
     */
    Intent intent = new Intent();

    /**
     * Reads slot 1. A slot counts as saved when its count key holds non-empty text, which every
     * saveN call writes. Parsing overwrites only indexes 0 to count-1 of the static arrays, so
     * entries beyond that keep whatever they held before.
     */
    public void load1(View v) {
        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        // A missing key returns the default "", whose length 0 selects the else branch.
        if (prefs.getString("count1", "").length() > 0) {

            // count is set before the arrays are parsed. The loop then reads exactly count tokens
            // from each of the three strings.
            ScrollingActivity.count = Integer.parseInt(prefs.getString("count1", ""));
            // The lists default to "", so the loop below needs each one to hold at least count
            // tokens; StringTokenizer.nextToken throws NoSuchElementException when tokens run out.
            String rankArray = prefs.getString("rankArray1", "");
            String doubleArray = prefs.getString("doubleArray1", "");
            String stringArray = prefs.getString("stringArray1", "");

            // convert the saved strings back into the arrays
            if (ScrollingActivity.count > 0 && rankArray.length() >= 0) {
                // The comma is the only delimiter and StringTokenizer never returns empty tokens,
                // so the trailing comma that saveN writes adds no extra token: "3.0,4.0," yields
                // "3.0" then "4.0".
                StringTokenizer stringTokenizer1 = new StringTokenizer(rankArray, ",");
                StringTokenizer stringTokenizer2 = new StringTokenizer(doubleArray, ",");
                StringTokenizer stringTokenizer3 = new StringTokenizer(stringArray, ",");

                // The three tokenizers advance in step, so index i pairs the i-th rank, value and
                // name that the matching save wrote.
                for (int i = 0; i < ScrollingActivity.count; i++) {
                    ScrollingActivity.ranks[i] = Double.valueOf(stringTokenizer1.nextToken());
                    ScrollingActivity.values[i] = Double.valueOf((stringTokenizer2.nextToken()));
                    ScrollingActivity.names[i] = stringTokenizer3.nextToken();
                }
            }
            // The static fields are already updated before finish, so whatever handles result code
            // 1 in the starting activity reads the loaded data.
            intent.putExtra("Message", "SoundState");
            setResult(1, intent);
            finish();
        } else {
            // Reports the empty slot; the activity stays open so another slot can be chosen.
            TextView textView = findViewById(R.id.txtDisplay);
            textView.setText("No saved data in save 1");
        }
    }

    /**
     * Same steps as load1, reading the keys count2, rankArray2, doubleArray2 and stringArray2.
     */
    public void load2(View v) {
        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        if (prefs.getString("count2", "").length() > 0) {

            // Integer.parseInt throws NumberFormatException if the stored text is not a plain
            // integer; in this class only saveN writes these keys, always from an int.
            ScrollingActivity.count = Integer.parseInt(prefs.getString("count2", ""));
            String rankArray = prefs.getString("rankArray2", "");
            String doubleArray = prefs.getString("doubleArray2", "");
            String stringArray = prefs.getString("stringArray2", "");

            // A saved empty list stores count "0", which is non-empty text; the test here then
            // fails, nothing is parsed, count becomes 0 and the activity still closes with result
            // 1.
            if (ScrollingActivity.count > 0 && rankArray.length() >= 0) {
                StringTokenizer stringTokenizer1 = new StringTokenizer(rankArray, ",");
                StringTokenizer stringTokenizer2 = new StringTokenizer(doubleArray, ",");
                StringTokenizer stringTokenizer3 = new StringTokenizer(stringArray, ",");


                for (int i = 0; i < ScrollingActivity.count; i++) {
                    ScrollingActivity.ranks[i] = Double.valueOf(stringTokenizer1.nextToken());
                    ScrollingActivity.values[i] = Double.valueOf((stringTokenizer2.nextToken()));
                    ScrollingActivity.names[i] = stringTokenizer3.nextToken();
                }
            }
            intent.putExtra("Message", "SoundState");
            setResult(1, intent);
            finish();
        } else {
            TextView textView = findViewById(R.id.txtDisplay);
            textView.setText("No saved data in save 2");
        }
    }

    /**
     * Same steps as load1 for slot 3, using the keys that save3 writes.
     */
    public void load3(View v) {
        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        if (prefs.getString("count3", "").length() > 0) {

            ScrollingActivity.count = Integer.parseInt(prefs.getString("count3", ""));
            String rankArray = prefs.getString("rankArray3", "");
            String doubleArray = prefs.getString("doubleArray3", "");
            String stringArray = prefs.getString("stringArray3", "");

            if (ScrollingActivity.count > 0 && rankArray.length() >= 0) {
                StringTokenizer stringTokenizer1 = new StringTokenizer(rankArray, ",");
                StringTokenizer stringTokenizer2 = new StringTokenizer(doubleArray, ",");
                StringTokenizer stringTokenizer3 = new StringTokenizer(stringArray, ",");


                for (int i = 0; i < ScrollingActivity.count; i++) {
                    ScrollingActivity.ranks[i] = Double.valueOf(stringTokenizer1.nextToken());
                    ScrollingActivity.values[i] = Double.valueOf((stringTokenizer2.nextToken()));
                    ScrollingActivity.names[i] = stringTokenizer3.nextToken();
                }
            }
            intent.putExtra("Message", "SoundState");
            setResult(1, intent);
            finish();
        } else {
            TextView textView = findViewById(R.id.txtDisplay);
            textView.setText("No saved data in save 3");
        }
    }

    /**
     * Same steps as load1 for slot 4, using the keys that save4 writes.
     */
    public void load4(View v) {
        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        if (prefs.getString("count4", "").length() > 0) {

            ScrollingActivity.count = Integer.parseInt(prefs.getString("count4", ""));
            String rankArray = prefs.getString("rankArray4", "");
            String doubleArray = prefs.getString("doubleArray4", "");
            String stringArray = prefs.getString("stringArray4", "");

            if (ScrollingActivity.count > 0 && rankArray.length() >= 0) {
                StringTokenizer stringTokenizer1 = new StringTokenizer(rankArray, ",");
                StringTokenizer stringTokenizer2 = new StringTokenizer(doubleArray, ",");
                StringTokenizer stringTokenizer3 = new StringTokenizer(stringArray, ",");


                for (int i = 0; i < ScrollingActivity.count; i++) {
                    ScrollingActivity.ranks[i] = Double.valueOf(stringTokenizer1.nextToken());
                    ScrollingActivity.values[i] = Double.valueOf((stringTokenizer2.nextToken()));
                    ScrollingActivity.names[i] = stringTokenizer3.nextToken();
                }
            }
            intent.putExtra("Message", "SoundState");
            setResult(1, intent);
            finish();
        } else {
            TextView textView = findViewById(R.id.txtDisplay);
            textView.setText("No saved data in save 4");
        }
    }

    /**
     * Same steps as load1 for slot 5, using the keys that save5 writes.
     */
    public void load5(View v) {
        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        if (prefs.getString("count5", "").length() > 0) {

            ScrollingActivity.count = Integer.parseInt(prefs.getString("count5", ""));
            String rankArray = prefs.getString("rankArray5", "");
            String doubleArray = prefs.getString("doubleArray5", "");
            String stringArray = prefs.getString("stringArray5", "");

            if (ScrollingActivity.count > 0 && rankArray.length() >= 0) {
                StringTokenizer stringTokenizer1 = new StringTokenizer(rankArray, ",");
                StringTokenizer stringTokenizer2 = new StringTokenizer(doubleArray, ",");
                StringTokenizer stringTokenizer3 = new StringTokenizer(stringArray, ",");


                for (int i = 0; i < ScrollingActivity.count; i++) {
                    ScrollingActivity.ranks[i] = Double.valueOf(stringTokenizer1.nextToken());
                    ScrollingActivity.values[i] = Double.valueOf((stringTokenizer2.nextToken()));
                    ScrollingActivity.names[i] = stringTokenizer3.nextToken();
                }
            }
            intent.putExtra("Message", "SoundState");
            setResult(1, intent);
            finish();
        } else {
            TextView textView = findViewById(R.id.txtDisplay);
            textView.setText("No saved data in save 5");
        }
    }

    /**
     * Closes without touching saved data or the static fields, yet returns the same result code
     * and extra as a successful load, so the result alone does not show whether data was loaded.
     */
    public void onCloseClick(View v)
    {
        intent.putExtra("Message", "SoundState");
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById here or in the click handlers, or those
        // lookups find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // showAds is a static flag in ScrollingActivity, read once each time this screen is
        // created.
        if(ScrollingActivity.showAds) {
            AdView adView = findViewById(R.id.adView);
            // Each creation builds a fresh request for the banner in adView.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The interstitial is one shared static instance; it is shown only if its ad has
            // finished loading, otherwise this screen opens without it.
            if(ScrollingActivity.interstitialAd.isLoaded()){
                ScrollingActivity.interstitialAd.show();
                // The listener is set on the shared instance; when the ad is closed it requests
                // the next one, so a later visit can show it.
                ScrollingActivity.interstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ScrollingActivity.interstitialAd.loadAd(adRequest);
                    }
                });
            }
        }
        else{
            // Without ads the container adBanner2 gets full width, a fixed height of 10 pixels
            // (LayoutParams sizes are in pixels) and a layout weight of 0.25, replacing the params
            // it had from the XML.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10, 0.25f);
            LinearLayout layout = findViewById(R.id.adBanner2);
            layout.setLayoutParams(params);
        }
    }

    /**
     * Writes the first count entries of ranks, values and names to slot 1, overwriting whatever
     * the slot held. The screen stays open.
     */
    public void save1(View v) {

        // Uses the same file name and mode as the load methods, so slot keys written here are the
        // ones they read.
        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        StringBuilder rankArray = new StringBuilder();
        StringBuilder doubleArray = new StringBuilder();
        StringBuilder stringArray = new StringBuilder();
        // Runs for i = 0..count-1, the same range as i < count. With count = 0 it stores three
        // empty strings and count "0". Each entry gets a trailing comma, e.g. count = 2 and
        // ranks = {3.0, 4.0} gives "3.0,4.0,".
        for (int i = 0; ScrollingActivity.count - 1 >= i; i++) {
            // String.valueOf on a double gives Java's shortest round-trip text, which
            // Double.valueOf in loadN parses back to the same number, for example 3.5 to "3.5" and
            // back.
            rankArray.append(String.valueOf(ScrollingActivity.ranks[i])).append(",");
            doubleArray.append(String.valueOf(ScrollingActivity.values[i])).append(",");
            stringArray.append(ScrollingActivity.names[i]).append(",");
        }

        // The suffix 1 ties these keys to load1; using a different suffix would write into another
        // slot.
        editor.putString("rankArray1", rankArray.toString());
        editor.putString("doubleArray1", doubleArray.toString());
        editor.putString("stringArray1", stringArray.toString());
        // Count is stored as text, so even 0 becomes the non-empty "0" that the load methods treat
        // as a saved slot.
        editor.putString("count1", String.valueOf(ScrollingActivity.count));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a load right after this already sees the new slot.
        editor.apply();

        // Only confirms the save; unlike load, the activity does not finish and sets no result.
        TextView textView = findViewById(R.id.txtDisplay);
        textView.setText("Saved save 1");
    }

    /**
     * Same steps as save1, writing the keys with suffix 2 that load2 reads.
     */
    public void save2(View v) {

        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        StringBuilder rankArray = new StringBuilder();
        StringBuilder doubleArray = new StringBuilder();
        StringBuilder stringArray = new StringBuilder();
        // Same range as i < count; with count 0 all three lists are stored empty.
        for (int i = 0; ScrollingActivity.count - 1 >= i; i++) {
            rankArray.append(String.valueOf(ScrollingActivity.ranks[i])).append(",");
            doubleArray.append(String.valueOf(ScrollingActivity.values[i])).append(",");
            stringArray.append(ScrollingActivity.names[i]).append(",");
        }

        editor.putString("rankArray2", rankArray.toString());
        editor.putString("doubleArray2", doubleArray.toString());
        editor.putString("stringArray2", stringArray.toString());
        // All four puts take effect together at apply below, so the order of the puts does not
        // matter.
        editor.putString("count2", String.valueOf(ScrollingActivity.count));
        editor.apply();

        TextView textView = findViewById(R.id.txtDisplay);
        textView.setText("Saved save 2");
    }

    /**
     * Same steps as save1, writing the keys with suffix 3 that load3 reads.
     */
    public void save3(View v) {

        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        StringBuilder rankArray = new StringBuilder();
        StringBuilder doubleArray = new StringBuilder();
        StringBuilder stringArray = new StringBuilder();
        for (int i = 0; ScrollingActivity.count - 1 >= i; i++) {
            rankArray.append(String.valueOf(ScrollingActivity.ranks[i])).append(",");
            doubleArray.append(String.valueOf(ScrollingActivity.values[i])).append(",");
            stringArray.append(ScrollingActivity.names[i]).append(",");
        }

        editor.putString("rankArray3", rankArray.toString());
        editor.putString("doubleArray3", doubleArray.toString());
        editor.putString("stringArray3", stringArray.toString());
        editor.putString("count3", String.valueOf(ScrollingActivity.count));
        editor.apply();

        TextView textView = findViewById(R.id.txtDisplay);
        textView.setText("Saved save 3");
    }

    /**
     * Same steps as save1, writing the keys with suffix 4 that load4 reads.
     */
    public void save4(View v) {

        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        StringBuilder rankArray = new StringBuilder();
        StringBuilder doubleArray = new StringBuilder();
        StringBuilder stringArray = new StringBuilder();
        for (int i = 0; ScrollingActivity.count - 1 >= i; i++) {
            rankArray.append(String.valueOf(ScrollingActivity.ranks[i])).append(",");
            doubleArray.append(String.valueOf(ScrollingActivity.values[i])).append(",");
            stringArray.append(ScrollingActivity.names[i]).append(",");
        }

        editor.putString("rankArray4", rankArray.toString());
        editor.putString("doubleArray4", doubleArray.toString());
        editor.putString("stringArray4", stringArray.toString());
        editor.putString("count4", String.valueOf(ScrollingActivity.count));
        editor.apply();

        TextView textView = findViewById(R.id.txtDisplay);
        textView.setText("Saved save 4");
    }

    /**
     * Same steps as save1, writing the keys with suffix 5 that load5 reads.
     */
    public void save5(View v) {

        SharedPreferences prefs = getSharedPreferences("prefName", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        StringBuilder rankArray = new StringBuilder();
        StringBuilder doubleArray = new StringBuilder();
        StringBuilder stringArray = new StringBuilder();
        for (int i = 0; ScrollingActivity.count - 1 >= i; i++) {
            rankArray.append(String.valueOf(ScrollingActivity.ranks[i])).append(",");
            doubleArray.append(String.valueOf(ScrollingActivity.values[i])).append(",");
            stringArray.append(ScrollingActivity.names[i]).append(",");
        }

        editor.putString("rankArray5", rankArray.toString());
        editor.putString("doubleArray5", doubleArray.toString());
        editor.putString("stringArray5", stringArray.toString());
        editor.putString("count5", String.valueOf(ScrollingActivity.count));
        // Overwrites all four slot-5 keys at once; older data in the slot is replaced, not merged.
        editor.apply();

        TextView textView = findViewById(R.id.txtDisplay);
        textView.setText("Saved save 5");
    }

}
