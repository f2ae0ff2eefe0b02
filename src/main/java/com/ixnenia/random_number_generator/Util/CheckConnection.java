/*
 * Static helpers with no shared state: a network check, a centred toast, date formatting and
 * relative-age labels, PNG export of a bitmap, and a random-number engine. The engine works in
 * steps: Norepeat, through Noreapeat2 and Noreapeat3, caps the requested quantity at the number of
 * distinct values the range and parity flags allow. FunctionRandomOddEven then draws each value
 * and rejects ones already in the caller's list. Add0ToFirst zero-pads a value for display. Each
 * random call creates its own Random.
 */
package com.ixnenia.random_number_generator.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CheckConnection {
    /**
     * Returns true as soon as any network whose type name is WIFI or MOBILE, in any letter case,
     * reports connected; networks of every other type are ignored.
     */
    public static boolean haveNetworkConnection(Context mainContext) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) mainContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected())
                    haveConnectedWifi = true;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected())
                    haveConnectedMobile = true;
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    public static void showToast_Short(Context context, String tb) {
        Toast toast = Toast.makeText(context, tb, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss string as dd-MM-yyyy, swaps the 31-12-9999 sentinel for a
     * fixed label, and always prefixes "HSD: ". On a parse failure, including null, it shows
     * today's date instead.
     */
    public static String converttoDate(String datetime) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat sdf_new = new SimpleDateFormat("dd-MM-yyyy");
        try {
            String date = sdf_new.format(sdf.parse(datetime));
            if (date.equals("31-12-9999"))
                result = "Còn hiệu lực";
            else result = date;
        } catch (Exception err) {
            err.printStackTrace();
            result = sdf_new.format(calendar.getTime());
        }
        return "HSD: " + result;
    }

    /**
     * Uses the same pattern that Diffdate and converttoDate parse, so its output can be passed
     * straight back to them.
     */
    public static String CurrentTime() {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        result = sdf.format(calendar.getTime());
        return result;
    }

    public static String Diffdate(String datetime) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date olddate = sdf.parse(datetime);
            // Formatting and reparsing the current time drops milliseconds, so both instants are
            // compared at whole-second precision.
            Date currentdate1 = sdf.parse(sdf.format(calendar.getTime()));
            long milis1 = currentdate1.getTime();
            long milis2 = olddate.getTime();
            long diff = milis1 - milis2;
            // Each unit is truncated separately; 90 minutes gives diff_hours 1 and diff_min 30, so
            // the hours label wins. A time in the future gives negative values and falls through
            // to the minutes label.
            int diff_hours = (int) (diff / (60 * 60 * 1000));
            int diff_min = (int) (diff / (60 * 1000)) % 60;
            int diff_day = (int) (diff / (24 * 60 * 60 * 1000));
            // Days take priority, then hours, then minutes; for example a 26-hour gap gives
            // diff_day 1.
            if (diff_day > 0) {
                result = diff_day + " ngày trước";
            } else if (diff_hours > 0) {
                result = diff_hours + "h trước";
            } else result = diff_min + "' trước";
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including null input, yields a fixed label rather than an error.
            result = "Hôm nay";
        }

        return result;
    }

    public static String nextLine(String data) {
        String result = data;
        // Replaces the two-character sequence backslash-n, not real newlines, with the platform
        // line separator.
        result = result.replace("\\n", System.getProperty("line.separator"));
        return result;
    }

    public static String Namedeal(String typepost) {
        String result = "";
        // Only the exact, case-sensitive string "deal" gets the first label; any other value gets
        // the second, and null throws NullPointerException.
        if (typepost.equals("deal")) result = "Khuyến mãi";
        else result = "Mã giảm giá";
        return result;
    }

    //get bitmap from imageview
    public static Bitmap convertImageViewToBitmap(ImageView v) {
        // Throws ClassCastException if the view holds a drawable other than BitmapDrawable, and
        // NullPointerException if it holds none.
        Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return bm;
    }

    // Saves the bitmap as a PNG file and returns its URI, or null on failure
    public static Uri getLocalBitmapUri(Context context, Bitmap bmpImage) {
        Bitmap bmp = bmpImage;
        Uri bmpUri = null;
        try {
            // Store image in the app's external pictures directory
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Prints the leading digits with a unit tag and appends the remainder without padding: 1234567
     * gives "1M234567", 123456 gives "100K23456", 1234 gives "1K234" and 1005 gives "1K5". Values
     * below 1000, including every negative, are printed as they are.
     */
    public static String ConvertNumbertoText(int number) {
        String result = "";
        if (number > 999999) {
            result = (number / 1000000) + "M" + number % 1000000;
        } else if (number > 99999) {
            result = (number / 100000) + "00K" + number % 100000;
        } else if (number > 9999) {
            result = (number / 10000) + "0K" + number % 10000;
        } else if (number > 999) {
            result = (number / 1000) + "K" + number % 1000;
        } else {
            result = "" + number;
        }

        return result;
    }

    public static CharSequence removeSpaceHTML(CharSequence data) {
        // Strips only trailing '\n' characters, one at a time; other trailing whitespace stays and
        // empty input is returned unchanged.
        while (data.length() > 0 && data.charAt(data.length() - 1) == '\n') {
            data = data.subSequence(0, data.length() - 1);
        }

        return data;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by densityDpi over 160, then truncates through the int cast; for example 300 px
        // at 480 dpi gives 100.
        float dp = (int) (px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    public static int RanDomColor() {
        Random r = new Random();
        // nextInt(19) yields 0 to 18 inclusive.
        int i1 = r.nextInt(19) + 0;
        return i1;
    }

    public static int FunctionRandom(int max, int min) {
        // make sure max holds the larger bound
        if (max <= min) {
            int temp = min;
            min = max;
            max = temp;
        }

        Random r = new Random();
        // Both bounds are inclusive; max 3 and min 7 are swapped first, then nextInt(5) + 3 gives
        // 3 to 7. A span wider than int range makes the bound non-positive, and nextInt then
        // throws IllegalArgumentException.
        int i1 = r.nextInt(max - min + 1) + min;
        return i1;

    }

    /**
     * With both parity flags set or both clear, the draw is kept as it is. With norepeat true the
     * loop only ends on a value missing from listint, so the caller must cap the count through
     * Norepeat or the loop never ends. listint is read only when norepeat is true.
     */
    public static int FunctionRandomOddEven(int max, int min, boolean norepeat, boolean even, boolean odd, List<Integer> listint) {
        Random r = new Random();
        if (max <= min) {
            int temp = min;
            min = max;
            max = temp;
        }
        int i1;
        do {
            i1 = r.nextInt(max - min + 1) + min;
            if (even && odd) ;
            else if (odd) {
                // Snaps to an odd number at or above the draw: range 2 to 6 with draw 6 gives 7,
                // which exceeds max, so 5 is returned.
                i1 = (i1 / 2) * 2 + 1;
                if (i1 > max) i1 = i1 - 2;
            } else if (even) {
                // Integer division rounds toward zero, so the result can fall below min, or pass
                // max when the draw is negative. In those cases it steps 2 back into the range.
                i1 = (i1 / 2) * 2;
                if (i1 < min) i1 = i1 + 2;
                if (i1 > max) i1 = i1 - 2;
            }
        } while (norepeat == true && listint.contains(i1));

        return i1;
    }


    /**
     * Left-pads with zeros to the digit count of the larger bound: max 100, min 1 and number 7
     * give width 3 and "007". A value already as long or longer is printed unchanged, and a minus
     * sign counts as a character.
     */
    public static String Add0ToFirst(int max, int min, int number, boolean addzero) {
        String a = "";
        if (addzero) {
            String max_str = String.valueOf(max);
            String min_str = String.valueOf(min);
            String value_str = String.valueOf(number);

            int number_fixmaxvalue = (max > min) ? max_str.length() : min_str.length();
            int number_compare = number_fixmaxvalue - value_str.length();
            if (number_compare != 0) {
                for (int i = 0; i < number_compare; i++) {
                    a = "0" + a;
                }
                a = a + number;
            } else {
                a = "" + number;
            }
        } else {
            a = "" + number;
        }

        return a;
    }

    public static int Norepeat(int max, int min, int quantity, boolean norepeat, boolean even, boolean odd) {
        int number_norepeat = 0;

        number_norepeat = Noreapeat2(max, min, quantity, even, odd);
        // Returns quantity capped at the count of distinct eligible values when norepeat is set,
        // and quantity as it is otherwise; for example 1 to 10 with odd only and quantity 8
        // returns 5.
        if (norepeat) {
            if (quantity <= number_norepeat) {
                number_norepeat = quantity;
            }

        } else {

            number_norepeat = quantity;
        }

        return number_norepeat;
    }

    public static int Noreapeat2(int max, int min, int quantity, boolean even, boolean odd) {
        int number_norepeat = 0;
        // With both parity flags or neither, every integer in the range counts, so 3 to 7 gives 5.
        if (even && odd) {
            number_norepeat = Math.abs(max - min) + 1;

        } else if (odd == true || even == true) {
            number_norepeat = Noreapeat3(max, min, even, odd);

        } else {
            number_norepeat = Math.abs(max - min) + 1;
        }

        return number_norepeat;
    }

    private static int Noreapeat3(int max, int min, boolean even, boolean odd) {
        int number_norepeat = 0;
        // Two even endpoints span one more even than odd: 2 to 10 holds 5 evens and 4 odds. The %
        // 2 != 0 test also catches negative odd bounds, whose remainder is -1.
        if (min % 2 == 0 && max % 2 == 0) {
            number_norepeat = Math.abs(max - min) / 2 + 1;
            if (odd) number_norepeat--;
        } else if (min % 2 != 0 && max % 2 != 0) {
            number_norepeat = Math.abs(max - min) / 2 + 1;
            if (even) number_norepeat--;
        } else {
            // With mixed endpoint parity both kinds are equal in number: 1 to 10 gives 9 / 2 + 1 =
            // 5.
            number_norepeat = Math.abs(max - min) / 2 + 1;
        }
        return number_norepeat;
    }


}
