/*
 * Tests the saved-runs screen from start to finish. Tool 0 makes two runs, and the run list is
 * opened from that tool's menu. The test then checks the list rows, one run's detail screen and a
 * deletion against both the views and the database. The Screens helpers drive the views and read
 * tblIDRun and tblResult.
 */
package com.ixnenia.random_number_generator;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.ixnenia.random_number_generator.Util.CheckConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IDRunActivityTest {

    @Test
    public void listsSavedRunsOpensOneAndDeletesOne() throws Exception {
        Activity batch = Screens.openTool(0);
        // Run 1 draws 5 numbers from 1 to 20. Run 2 draws 3 numbers from 1 to 9 after switchEven
        // is checked, so the two runs have different settings.
        List<String> older = NewRandomActivityTest.run(batch, "1", "20", "5");
        ((CheckBox) batch.findViewById(R.id.switchEven)).setChecked(true);
        NewRandomActivityTest.run(batch, "1", "9", "3");

        shadowOf(batch).clickMenuItem(R.id.nav_menu_list);
        Activity runs = Screens.follow(batch);
        String today = CheckConnection.CurrentTime().substring(0, 10);
        // The list is newest first, so run 2 (max 9, 3 results) is row 0 and run 1 (max 20, 5
        // results) is row 1.
        assertEquals(Arrays.asList("9", "20"), Screens.rows(runs, R.id.recyclerviewIDRun, R.id.edittextmax));
        assertEquals(Arrays.asList("3", "5"), Screens.rows(runs, R.id.recyclerviewIDRun, R.id.textviewIDrunStorage));
        assertEquals(Arrays.asList(today, today), Screens.rows(runs, R.id.recyclerviewIDRun, R.id.textviewIDrunDate));

        RecyclerView list = runs.findViewById(R.id.recyclerviewIDRun);
        // Row 1 is the older run, so its detail must show run 1's settings and exactly the numbers
        // the first run returned.
        Screens.row(list, 1).performClick();
        Activity detail = Screens.follow(runs);
        assertEquals("1", Screens.text(detail, R.id.edittextmin));
        assertEquals("20", Screens.text(detail, R.id.edittextmax));
        assertEquals("5", Screens.text(detail, R.id.edittextquantity));
        assertEquals(today, Screens.text(detail, R.id.textviewDetailDate));
        assertEquals(older, Screens.rows(detail, R.id.recyclerviewshowresult, R.id.textviewResultValue));

        // Deleting row 0 removes run 2. Afterwards only idrun 1 is left in both tables, so run 1's
        // results stay while run 2's are gone.
        Screens.row(list, 0).findViewById(R.id.imageviewDeleteIDRun).performClick();
        // Gives the row removal time to finish before the rows are read.
        Screens.idle(500);
        assertEquals(Arrays.asList("20"), Screens.rows(runs, R.id.recyclerviewIDRun, R.id.edittextmax));
        assertEquals(Arrays.asList("1"), Screens.column("SELECT idrun FROM tblIDRun"));
        assertEquals(Arrays.asList("1"), Screens.column("SELECT DISTINCT idrun FROM tblResult"));
    }
}
