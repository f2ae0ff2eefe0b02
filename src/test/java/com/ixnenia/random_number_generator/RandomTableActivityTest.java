/*
 * Checks the random table screen end to end: it opens the tool from the main list, draws a table
 * with set rows, columns, bounds and the repeat box, copies it, then reopens the tool to see the
 * settings come back.
 */
package com.ixnenia.random_number_generator;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RandomTableActivityTest {

    /**
     * Splits a trimmed line on single spaces and fails, with the number as message, when one lies
     * outside min..max inclusive; a double space leaves an empty token, which Integer.parseInt
     * rejects.
     */
    static List<String> numbers(String line, int min, int max) {
        List<String> numbers = Arrays.asList(line.trim().split(" "));
        for (String number : numbers) assertTrue(number, Integer.parseInt(number) >= min && Integer.parseInt(number) <= max);
        return numbers;
    }

    @Test
    public void fillsRowsAndColumnsCopiesThemAndRestoresTheSettings() {
        // Row 4 of the main list opens this tool; untouched, it shows one line of six numbers from
        // 1 to 100.
        Activity screen = Screens.openTool(4);
        String first = Screens.text(screen, R.id.textviewResult);
        assertEquals(1, first.split("\n").length);
        assertEquals(6, numbers(first, 1, 100).size());

        Screens.setText(screen, R.id.edittextrow, "3");
        Screens.setText(screen, R.id.edittextcolumn, "4");
        Screens.setText(screen, R.id.edittextmin, "1");
        Screens.setText(screen, R.id.edittextmax, "20");
        ((CheckBox) screen.findViewById(R.id.switchRepeat)).setChecked(true);
        screen.findViewById(R.id.fab).performClick();
        String table = Screens.text(screen, R.id.textviewResult);
        String[] lines = table.split("\n");
        assertEquals(3, lines.length);
        HashSet<String> all = new HashSet<>();
        for (String line : lines) {
            assertEquals(4, numbers(line, 1, 20).size());
            all.addAll(numbers(line, 1, 20));
        }
        // With the box checked, 3 rows of 4 drawn from 1..20 must hold 12 distinct values.
        assertEquals(12, all.size());

        screen.findViewById(R.id.imageviewCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(table, clipboard.getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

        // A fresh MainActivity starts a new instance, so these checks show the settings outlive
        // the screen.
        Activity reopened = Screens.openTool(4);
        assertEquals("3", Screens.text(reopened, R.id.edittextrow));
        assertEquals("4", Screens.text(reopened, R.id.edittextcolumn));
        assertEquals("1", Screens.text(reopened, R.id.edittextmin));
        assertEquals("20", Screens.text(reopened, R.id.edittextmax));
        assertTrue(((CheckBox) reopened.findViewById(R.id.switchRepeat)).isChecked());

        Screens.setText(reopened, R.id.edittextmax, "12345678901");
        reopened.findViewById(R.id.fab).performClick();
        // The eleven-digit max is expected back as its first nine digits.
        assertEquals("123456789", Screens.text(reopened, R.id.edittextmax));
        // Newlines become spaces so all rows are checked at once; the kept 3 × 4 layout gives 12
        // numbers.
        assertEquals(12, numbers(Screens.text(reopened, R.id.textviewResult).replace("\n", " "), 1, 123456789).size());
    }
}
