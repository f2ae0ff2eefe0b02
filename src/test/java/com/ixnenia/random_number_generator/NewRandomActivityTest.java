/*
 * Tests the batch tool (tool 0). With repeats switched off, a draw gives distinct numbers in
 * range, and each draw is stored as one tblIDRun row with its tblResult rows. The results menu
 * opens the detail screen for that run. With switch00x checked every number is three characters
 * long. Equal min and max is refused and nothing is stored. The last settings come back when the
 * tool is reopened. The run helper is shared with IDRunActivityTest.
 */
package com.ixnenia.random_number_generator;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewRandomActivityTest {

    /**
     * Fills in min, max and quantity and presses the fab. It waits until at least quantity result
     * rows are shown, idles a further 1500 ms, then returns the shown values in list order.
     */
    static List<String> run(Activity screen, String min, String max, String quantity) throws Exception {
        Screens.setText(screen, R.id.edittextmin, min);
        Screens.setText(screen, R.id.edittextmax, max);
        Screens.setText(screen, R.id.edittextquantity, quantity);
        screen.findViewById(R.id.fab).performClick();
        final int expected = Integer.parseInt(quantity);
        Screens.waitFor(() -> Screens.rows(screen, R.id.recyclerviewrecordresult, R.id.textviewResultValue).size() >= expected);
        Screens.idle(1500);
        return Screens.rows(screen, R.id.recyclerviewrecordresult, R.id.textviewResultValue);
    }

    @Test
    public void drawsAndStoresABatchAndRestoresItsSettings() throws Exception {
        Activity screen = Screens.openTool(0);
        ((CheckBox) screen.findViewById(R.id.switchRepeat)).setChecked(true);
        List<String> shown = run(screen, "1", "50", "8");

        assertEquals(8, shown.size());
        // With switchRepeat checked, a set of size 8 shows that no number came twice.
        assertEquals(8, new HashSet<>(shown).size());
        for (String number : shown) assertTrue(number, Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= 50);
        assertEquals("1", Screens.column("SELECT count(*) FROM tblIDRun").get(0));
        // The stored results match the screen in order when sorted by idresult, and all belong to
        // idrun 1.
        assertEquals(shown, Screens.column("SELECT result FROM tblResult WHERE idrun = 1 ORDER BY idresult"));

        shadowOf(screen).clickMenuItem(R.id.nav_menu_result);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailResultActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("idrun"));

        ((CheckBox) screen.findViewById(R.id.switch00x)).setChecked(true);
        // This is the second run (idrun 2), and each of its five numbers must be exactly three
        // characters long.
        for (String number : run(screen, "1", "100", "5")) assertEquals(number, 3, number.length());

        Screens.setText(screen, R.id.edittextmax, "1");
        screen.findViewById(R.id.fab).performClick();
        assertEquals("Min and max must be different", ShadowToast.getTextOfLatestToast());
        // The counts are still 2 runs and 13 results (8 + 5), so the refused press stored nothing.
        assertEquals("2", Screens.column("SELECT count(*) FROM tblIDRun").get(0));
        assertEquals("13", Screens.column("SELECT count(*) FROM tblResult").get(0));

        // Opening tool 0 again shows the second run's max and quantity, with both boxes still
        // checked.
        Activity reopened = Screens.openTool(0);
        assertEquals("100", Screens.text(reopened, R.id.edittextmax));
        assertEquals("5", Screens.text(reopened, R.id.edittextquantity));
        assertTrue(((CheckBox) reopened.findViewById(R.id.switch00x)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.switchRepeat)).isChecked());
    }
}
