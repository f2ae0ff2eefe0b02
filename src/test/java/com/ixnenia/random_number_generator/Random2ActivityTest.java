/*
 * Tests the one-at-a-time tool (tool 1). Each press of the start button adds one number to the
 * list and shows it on the flip board. After the first press, min is locked and the repeat box
 * can't be changed. With repeats off and quantity 3, a fourth press is refused with a toast and
 * stores nothing. Starting a new run through the confirm dialog clears the list and unlocks the
 * box. Equal min and max is then refused without storing a new run.
 */
package com.ixnenia.random_number_generator;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Random2ActivityTest {

    @Test
    public void drawsOneNumberAPressUpToTheQuantity() {
        Activity screen = Screens.openTool(1);
        Screens.setText(screen, R.id.edittextmin, "1");
        Screens.setText(screen, R.id.edittextmax, "10");
        Screens.setText(screen, R.id.edittextquantity, "3");
        CheckBox noRepeat = screen.findViewById(R.id.switchRepeat);
        noRepeat.setChecked(true);
        ViewAnimator board = screen.findViewById(R.id.viewFlipper2);

        // Each press is followed by 3100 ms of idling before the checks. The newest number is last
        // in the list and must be the text on the board's current face.
        for (int press = 1; press <= 3; press++) {
            screen.findViewById(R.id.buttonStartRandom2).performClick();
            Screens.idle(3100);
            List<String> shown = Screens.rows(screen, R.id.recyclerviewRandom2, R.id.textviewResultValue);
            assertEquals(press, shown.size());
            String onBoard = ((TextView) ((ViewGroup) board.getCurrentView()).getChildAt(0)).getText().toString();
            assertEquals(shown.get(press - 1), onBoard);
            // TYPE_NULL on the min field and an unclickable repeat box show that the settings are
            // locked once a run has started.
            assertEquals(InputType.TYPE_NULL, ((TextView) screen.findViewById(R.id.edittextmin)).getInputType());
            assertFalse(noRepeat.isClickable());
        }
        List<String> shown = Screens.rows(screen, R.id.recyclerviewRandom2, R.id.textviewResultValue);
        assertEquals(3, new HashSet<>(shown).size());
        for (String number : shown) assertTrue(number, Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= 10);
        // All three presses belong to one run, idrun 1, and are stored in press order.
        assertEquals(shown, Screens.column("SELECT result FROM tblResult WHERE idrun = 1 ORDER BY idresult"));
        assertEquals("1", Screens.column("SELECT count(*) FROM tblIDRun").get(0));

        screen.findViewById(R.id.buttonStartRandom2).performClick();
        Screens.idle(3100);
        // Quantity 3 caps the run, so with repeats off the fourth press only shows a toast and
        // tblResult stays at 3 rows.
        assertEquals("No more numbers without repeats. Quantity: 3.", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Screens.column("SELECT count(*) FROM tblResult").get(0));

        shadowOf(screen).clickMenuItem(R.id.nav_menu_addnew);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(500);
        assertEquals(0, Screens.rows(screen, R.id.recyclerviewRandom2, R.id.textviewResultValue).size());
        assertTrue(noRepeat.isClickable());

        // Equal min and max is refused before any run is stored, so tblIDRun keeps its single row.
        Screens.setText(screen, R.id.edittextmax, "1");
        screen.findViewById(R.id.buttonStartRandom2).performClick();
        assertEquals("Min and max must be different", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Screens.column("SELECT count(*) FROM tblIDRun").get(0));
    }
}
