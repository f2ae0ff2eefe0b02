/*
 * Tests the dice tool (tool 3). Rolling two dice shows a total that matches the faces drawn on
 * screen and stores the roll in tblRandomDice. Each roll is added to a newest-first history that
 * is still there when the tool is reopened.
 */
package com.ixnenia.random_number_generator;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RandomDiceActivityTest {

    /**
     * The face images are in pip order, so index i stands for i + 1 pips.
     */
    static final int[] FACES = {R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
            R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};

    /**
     * Finds the face drawable the die's background was built from and returns its pip count; any
     * other image fails the test.
     */
    static int pips(View die) {
        int face = shadowOf(die.getBackground()).getCreatedFromResId();
        for (int i = 0; i < FACES.length; i++) if (FACES[i] == face) return i + 1;
        throw new AssertionError("not a die face: " + face);
    }

    @Test
    public void rollsTwoDiceStoresTheRollAndKeepsTheHistory() {
        Activity screen = Screens.openTool(3);
        screen.findViewById(R.id.radio_2).performClick();
        screen.findViewById(R.id.fab).performClick();
        Screens.idle(4000);

        int total = pips(screen.findViewById(R.id.imageviewDice1)) + pips(screen.findViewById(R.id.imageviewDice2));
        assertEquals(total + "", Screens.text(screen, R.id.textviewTongDice));
        assertEquals(Arrays.asList("2"), Screens.column("SELECT quantity FROM tblRandomDice"));
        // result holds each face as a 0-based index, joined by '|'. For example, 2|4 means 3 and 5
        // pips, a total of 8, which is why two dice add 2.
        String[] faces = Screens.column("SELECT result FROM tblRandomDice").get(0).split("\\|");
        assertEquals(total, Integer.parseInt(faces[0]) + Integer.parseInt(faces[1]) + 2);
        assertEquals(Arrays.asList("1"), Screens.rows(screen, R.id.recyclerviewDice, R.id.textviewSucsacSTT));
        assertEquals(Arrays.asList("2"), Screens.rows(screen, R.id.recyclerviewDice, R.id.textviewSucsacSL));

        screen.findViewById(R.id.fab).performClick();
        Screens.idle(4000);
        List<String> history = Screens.rows(screen, R.id.recyclerviewDice, R.id.textviewSucsacSTT);
        // The second roll is listed above the first, so the history is newest first.
        assertEquals(Arrays.asList("2", "1"), history);

        screen.onBackPressed();
        // After back, linearlayoutBack is invisible, and reopening the tool reloads the same
        // history.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linearlayoutBack).getVisibility());
        Activity reopened = Screens.openTool(3);
        assertEquals(history, Screens.rows(reopened, R.id.recyclerviewDice, R.id.textviewSucsacSTT));
    }
}
