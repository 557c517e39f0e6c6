/*
 * Holds named entries with a value and a rank in static fields and shows them as text. onAddClick
 * checks the form and appends at index count; Settings is started with request code 1, and any
 * return redraws the list. Being static, the entries outlive an instance of this screen, so
 * onCreate lists whatever is already held.
 */
package jalnovik.averagecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The main screen: lists the entries, adds one from the form and opens Settings to save or load
 * them. Settings reads and writes the entries through these static fields.
 */
public class ScrollingActivity extends Activity {

    // the number of entries, then each entry's rank, value and name; a load writes into the arrays
    static int count;
    /**
     * Entries fill indexes 0 to count - 1, and count is the next free index.
     */
    static double[] ranks = new double[1000];
    static double[] values = new double[1000];
    static String[] names = new String[1000];

    // whether ads show, and the interstitial that Settings shows
    static boolean showAds = true;
    static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        if (showAds) {
            // With ads off the field is left as it was, null if it was never set.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        showEntries();
    }

    /**
     * Adds the form's entry. A value or rank that is not a number adds nothing, and neither does a
     * name that is empty or holds a comma, as Settings saves the names joined by commas.
     */
    public void onAddClick(View v) {
        String name = ((EditText) findViewById(R.id.editName)).getText().toString();
        double value;
        double rank;
        try {
            // A blank field also throws here, so leaving value or rank empty adds nothing.
            value = Double.parseDouble(((EditText) findViewById(R.id.editValue)).getText().toString());
            rank = Double.parseDouble(((EditText) findViewById(R.id.editRank)).getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (name.length() == 0 || name.contains(",")) {
            return;
        }
        names[count] = name;
        values[count] = value;
        ranks[count] = rank;
        count++;
        showEntries();
    }

    public void onSavesClick(View v) {
        startActivityForResult(new Intent(this, Settings.class), 1);
    }

    /** Settings answers 1 whether it loaded a slot or closed, so the entries are listed again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes and the data are ignored: the list is redrawn from the static fields, which a
        // load in Settings may have replaced.
        showEntries();
    }

    private void showEntries() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Values print as Java doubles, so a value typed as 4 lists as "4.0", giving a line
            // such as "Art  4.0  2.0".
            text.append(names[i]).append("  ").append(values[i]).append("  ").append(ranks[i]).append("\n");
        }
        ((TextView) findViewById(R.id.txtEntries)).setText(text);
    }
}
