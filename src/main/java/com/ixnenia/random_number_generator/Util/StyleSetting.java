/*
 * Holds one mutable static array of six drawable resource IDs, listed top, center and bottom for
 * each of two row styles.
 */
package com.ixnenia.random_number_generator.Util;

import com.ixnenia.random_number_generator.R;

public class StyleSetting {
    /// STYLE
    public static int[] DRAWABLESTYLE_BOARD = {
            R.drawable.row_edge_right_top,
            R.drawable.row_edge_right_center,
            R.drawable.row_edge_right_bottom,
            R.drawable.row_swing_top,
            R.drawable.row_swing_center,
            R.drawable.row_swing_bottom
    };
}
