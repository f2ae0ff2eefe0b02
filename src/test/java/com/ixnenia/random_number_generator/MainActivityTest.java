/*
 * Tests the main screen. The five tool rows appear in id order. Tapping row 1 starts
 * Random2Activity with style 0. The more menu item sends an ACTION_VIEW intent, and the screen
 * closes only on two back presses within two seconds.
 */
package com.ixnenia.random_number_generator;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Also the app's start: `mvn test -Dtest=MainActivityTest` launches MainActivity in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheToolsOpensOneAndLeavesOnDoubleBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(100);
        assertEquals(Arrays.asList("Random numbers", "Number board", "Random list", "Dice", "Number table"),
                Screens.rows(main, R.id.recyclerviewItem, R.id.textviewItemTitle));

        Screens.row(main.findViewById(R.id.recyclerviewItem), 1).performClick();
        Intent tool = shadowOf(main).getNextStartedActivity();
        assertEquals(Random2Activity.class.getName(), tool.getComponent().getClassName());
        // With -1 as the default, a missing extra fails the check instead of passing as 0.
        assertEquals(0, tool.getIntExtra("style", -1));

        assertTrue(shadowOf(main).clickMenuItem(R.id.nav_menu_main_more));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        main.onBackPressed();
        // A single back press only warns; the activity keeps running.
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Past two seconds the first press no longer counts
        Screens.idle(2100);
        // After the wait, this press counts as a fresh first press, so only the press after it
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
