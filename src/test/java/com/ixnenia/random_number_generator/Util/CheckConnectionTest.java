/*
 * Unit tests for the static drawing helpers: numbers limited to even or odd values in a range,
 * drawing without repeats against a list of past draws, capping a no-repeat quantity, zero
 * padding, and thousands text.
 */
package com.ixnenia.random_number_generator.Util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the number screens draw with. The screens pass min before max, as here. */
public class CheckConnectionTest {

    @Test
    public void drawsOnlyEvenOrOnlyOddNumbersInsideTheRange() {
        List<Integer> none = new ArrayList<>();
        // 300 rounds give each random branch many chances to fall out of range.
        for (int i = 0; i < 300; i++) {
            int even = CheckConnection.FunctionRandomOddEven(1, 10, false, true, false, none);
            assertTrue("even " + even, even % 2 == 0 && even >= 2 && even <= 10);
            int odd = CheckConnection.FunctionRandomOddEven(1, 10, false, false, true, none);
            assertTrue("odd " + odd, odd % 2 == 1 && odd >= 1 && odd <= 9);
            int any = CheckConnection.FunctionRandomOddEven(1, 3, false, true, true, none);
            assertTrue("any " + any, any >= 1 && any <= 3);
            // Between -5 and -3 the only even value is -4, so the result is fixed.
            assertEquals(-4, CheckConnection.FunctionRandomOddEven(-5, -3, false, true, false, none));
        }
    }

    @Test
    public void withNoRepeatDrawsOnlyANumberNotYetDrawn() {
        // Only 4 is left in 1..6, and with both parity flags false any parity is allowed.
        List<Integer> drawn = new ArrayList<>(Arrays.asList(1, 2, 3, 5, 6));
        for (int i = 0; i < 50; i++) {
            assertEquals(4, CheckConnection.FunctionRandomOddEven(1, 6, true, false, false, drawn));
        }
        drawn = new ArrayList<>(Arrays.asList(1, 3, 7, 9));
        // Odd values of 1..10 not yet drawn leave just 5.
        assertEquals(5, CheckConnection.FunctionRandomOddEven(1, 10, true, false, true, drawn));
    }

    @Test
    public void noRepeatCapsTheQuantityAtTheValuesThatCanBeDrawn() {
        // The odd values in 1..10 are 1, 3, 5, 7 and 9, so 8 is cut to 5; starting from 2 drops it
        // to 4, and the evens of 1..9 are also 4.
        assertEquals(5, CheckConnection.Norepeat(1, 10, 8, true, false, true));
        assertEquals(4, CheckConnection.Norepeat(2, 10, 8, true, false, true));
        assertEquals(4, CheckConnection.Norepeat(1, 9, 8, true, true, false));
        // Both parities allow all 10 values, so 12 becomes 10.
        assertEquals(10, CheckConnection.Norepeat(1, 10, 12, true, true, true));
        assertEquals(3, CheckConnection.Norepeat(1, 10, 3, true, false, false));
        // With no-repeat off, the asked 12 is returned unchanged.
        assertEquals(12, CheckConnection.Norepeat(1, 10, 12, false, false, true));
    }

    @Test
    public void padsWithZerosToTheLargerBoundsDigits() {
        // Width is the digit count of the larger bound, in either order: 100 gives 3, so 7 becomes
        // 007.
        assertEquals("007", CheckConnection.Add0ToFirst(1, 100, 7, true));
        assertEquals("007", CheckConnection.Add0ToFirst(100, 1, 7, true));
        assertEquals("100", CheckConnection.Add0ToFirst(1, 100, 100, true));
        // With the flag false the number is left unpadded.
        assertEquals("7", CheckConnection.Add0ToFirst(1, 100, 7, false));
    }

    @Test
    public void writesThousandsAsTheirPrefixAndTheRest() {
        assertEquals("1K234", CheckConnection.ConvertNumbertoText(1234));
        assertEquals("10K2345", CheckConnection.ConvertNumbertoText(12345));
    }
}
