/*
 * Drives Settings from the main screen under Robolectric. Each test first sets up
 * ScrollingActivity and then opens Settings from the intent that its Save / Load button starts. It
 * clicks buttons by their text and checks the display text, the SharedPreferences file "prefName"
 * and the static entry fields. Through returnToMain it also checks what the main screen lists once
 * the result comes back. Slots 1 to 5 are checked in loops.
 */
package jalnovik.averagecalculator;

import static jalnovik.averagecalculator.ScrollingActivityTest.add;
import static jalnovik.averagecalculator.ScrollingActivityTest.click;
import static jalnovik.averagecalculator.ScrollingActivityTest.entries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ScrollingActivity main;

    @Before
    public void startMain() {
        // The statics are reset before onCreate runs, since onCreate reads showAds and lists from
        // count.
        ScrollingActivity.count = 0;
        ScrollingActivity.showAds = true;
        main = Robolectric.setupActivity(ScrollingActivity.class);
    }

    /** Opens Settings from the intent that the main screen starts, created but not yet idle. */
    private ActivityController<Settings> openSettings() {
        click(main, "Save / Load");
        // This is the intent that onSavesClick passed to startActivityForResult; building Settings
        // from it makes getIntent return it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Settings.class, intent).create();
    }

    private static String display(Settings settings) {
        return ((TextView) settings.findViewById(R.id.txtDisplay)).getText().toString();
    }

    /** Checks that Settings finished with its result, and hands that result to the main screen. */
    private void returnToMain(Settings settings) {
        ShadowActivity shadow = shadowOf(settings);
        assertTrue(settings.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertEquals("SoundState", shadow.getResultIntent().getStringExtra("Message"));
        // receiveResult calls the main screen's onActivityResult, which redraws the entry list.
        shadowOf(main).receiveResult(settings.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void saveWritesEachSlot() {
        add(main, "Maths", "2.5", "1");
        add(main, "Art", "4", "2");
        Settings settings = openSettings().get();
        SharedPreferences prefs = settings.getSharedPreferences("prefName", Settings.MODE_PRIVATE);
        for (int n = 1; n <= 5; n++) {
            click(settings, "Save " + n);
            assertEquals("Saved save " + n, display(settings));
            // Each slot holds the count as a string and each array as items that are each followed
            // by a comma, so ranks 1 and 2 are stored as "1.0,2.0,".
            assertEquals("2", prefs.getString("count" + n, null));
            assertEquals("1.0,2.0,", prefs.getString("rankArray" + n, null));
            assertEquals("2.5,4.0,", prefs.getString("doubleArray" + n, null));
            assertEquals("Maths,Art,", prefs.getString("stringArray" + n, null));
        }
    }

    @Test
    public void loadBringsBackEachSlotAndTheMainScreenListsIt() {
        // slot n holds the first n entries
        Settings saving = openSettings().get();
        String[] listed = new String[6];
        for (int n = 1; n <= 5; n++) {
            add(main, "Entry" + n, n + ".5", String.valueOf(n));
            listed[n] = entries(main);
            click(saving, "Save " + n);
        }
        // A sixth entry makes count 6, so the checks prove that a load replaces the current
        // entries: after Load 2, count is 2, not 6.
        add(main, "Changed", "9", "9");
        for (int n = 1; n <= 5; n++) {
            Settings settings = openSettings().get();
            click(settings, "Load " + n);
            returnToMain(settings);
            assertEquals(n, ScrollingActivity.count);
            assertEquals(listed[n], entries(main));
        }
    }

    @Test
    public void loadOfAnEmptySlotSaysSoAndStaysOpen() {
        add(main, "Maths", "2.5", "1");
        Settings settings = openSettings().get();
        // No slot was saved, so every load finds nothing, and the one entry on the main screen
        // stays.
        for (int n = 1; n <= 5; n++) {
            click(settings, "Load " + n);
            assertEquals("No saved data in save " + n, display(settings));
            assertFalse(settings.isFinishing());
        }
        assertEquals(1, ScrollingActivity.count);
    }

    @Test
    public void closeKeepsTheEntries() {
        add(main, "Maths", "2.5", "1");
        Settings settings = openSettings().get();
        click(settings, "Close");
        returnToMain(settings);
        assertEquals("Maths  2.5  1.0\n", entries(main));
    }

    @Test
    public void settingsShowsTheInterstitialAndLoadsTheNextOnce() {
        // The main screen's onCreate loaded this ad, and the stub's load completes at once.
        assertTrue(ScrollingActivity.interstitialAd.isLoaded());
        openSettings();
        // The test expects create() to have shown the ad, which clears the loaded flag, while the
        // close is only posted.
        assertFalse(ScrollingActivity.interstitialAd.isLoaded());
        // The test expects the listener that Settings set to load the next ad once the posted
        // close runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScrollingActivity.interstitialAd.isLoaded());
    }

    @Test
    public void withoutAdsTheBannerAreaShrinks() {
        // This is set after the main screen was created, so the interstitial exists but Settings
        // sees ads as off.
        ScrollingActivity.showAds = false;
        Settings settings = openSettings().get();
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) settings.findViewById(R.id.adBanner2).getLayoutParams();
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, params.width);
        // With ads off, the expected banner area is full width, 10 high, with a layout weight of
        // 0.25.
        assertEquals(10, params.height);
        assertEquals(0.25f, params.weight, 0f);
    }
}
