/*
 * Robolectric test of the add form: entries that parse and can be saved are listed, and the rest
 * are dropped. The static helpers click, add and entries are also used by SettingsTest.
 */
package jalnovik.averagecalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScrollingActivityTest {

    @Before
    public void reset() {
        // count is static, so it is reset lest entries from an earlier test stay in the list.
        ScrollingActivity.count = 0;
        ScrollingActivity.showAds = true;
    }

    /** Clicks the view that shows the given text, as a person would. */
    static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches by case-insensitive containment, and get(0) takes the first
        // match in tree order and throws when no view shows the text.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    static void add(Activity main, String name, String value, String rank) {
        ((EditText) main.findViewById(R.id.editName)).setText(name);
        ((EditText) main.findViewById(R.id.editValue)).setText(value);
        ((EditText) main.findViewById(R.id.editRank)).setText(rank);
        click(main, "Add");
    }

    static String entries(Activity main) {
        return ((TextView) main.findViewById(R.id.txtEntries)).getText().toString();
    }

    @Test
    public void addListsEntriesAndSkipsOnesThatCannotBeSaved() {
        ScrollingActivity main = Robolectric.setupActivity(ScrollingActivity.class);
        add(main, "Maths", "2.5", "1");
        add(main, "Art", "4", "2");
        // A blank value, a rank that is not a number, an empty name and a comma each make
        // onAddClick return early.
        add(main, "Music", "", "3");
        add(main, "Music", "3", "x");
        add(main, "", "3", "3");
        add(main, "Music,Art", "3", "3");
        assertEquals("Maths  2.5  1.0\nArt  4.0  2.0\n", entries(main));
        assertEquals(2, ScrollingActivity.count);
    }
}
