/*
 * Generates a table of random numbers from user settings, shows it as colored HTML text, and
 * records each set of settings in a local SQLite table. onCreate creates the table if needed,
 * prefills the inputs from the newest saved row, wires up the generate button and the copy icon,
 * then runs one generation through performClick. Each generation reads the inputs through
 * NewSettingsRandom into the _min, _max, _row, _column and flag fields, gets from CheckConnection
 * the number of values to produce, and draws each value with
 * CheckConnection.FunctionRandomOddEven, passing the list of values drawn so far. The saved row
 * holds the settings and a timestamp, with empty name and result columns.
 */
package com.ixnenia.random_number_generator;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixnenia.random_number_generator.Interface.AsyncResponse;
import com.ixnenia.random_number_generator.Util.CheckConnection;
import com.ixnenia.random_number_generator.clsSqlite.Database;

import java.util.ArrayList;
import java.util.List;

public class RandomTableActivity extends AppCompatActivity implements AsyncResponse {
    Toolbar toolbarRandomTable;
    EditText edtmin, edtmax, edtrow, edtcolumn;
    CheckBox swtRepeat, swt00x, swtEven, swtOdd;
    TextView textviewResult;
    ImageView imgcopy;
    AdView mAdViewMainACT;
    AsyncResponse mAsyncrespone;

    /**
     * _requantity caps how many numbers one generation writes, even when the table has more cells.
     */
    int _min, _max, _row, _column,_requantity;
    Animation aniRotate,anitextShow;
    boolean _isRepeat = false;//Không lặp lại kết quả nào cả
    boolean _is00x = false; //Tự động thêm số 0
    boolean _isEven = false;//Số chẵn
    boolean _isOdd = false;//Số lẽ

    RelativeLayout linearRandomTable;
    FloatingActionButton fab;

    //manager database local
    Database database;

    //generated randoms
    List<Integer> generated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_table);

        // Opens, or creates, the app's local database file at schema version 1.
        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);
        // IF NOT EXISTS keeps earlier rows on later launches. Column order matters because
        // settingsLastValue reads the columns by index and the INSERT below supplies its values by
        // position.
        database.QueryData("CREATE TABLE IF NOT EXISTS tblnumbertable(idrun INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(200),minvalue INTERGER, maxvalue INTEGER, row INTEGER, column INTEGER,norepeat INTEGER,addzero INTEGER,even INTEGER,obb INTEGER,result VARCHAR(1000), importDate DATETIME)");

        toolbarRandomTable = findViewById(R.id.toolbarRandomTable);
        toolbarRandomTable.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        edtmin = findViewById(R.id.edittextmin);
        edtmax = findViewById(R.id.edittextmax);
        edtrow = findViewById(R.id.edittextrow);
        edtcolumn = findViewById(R.id.edittextcolumn);
        swtRepeat = findViewById(R.id.switchRepeat);
        swt00x = findViewById(R.id.switch00x);
        swtEven = findViewById(R.id.switchEven);
        swtOdd = findViewById(R.id.switchOdd);

        // Must run after the input views are found and after the table exists, because it writes
        // the saved values straight into those views.
        settingsLastValue();

        textviewResult = findViewById(R.id.textviewResult);
        // Lets a result taller than the view be scrolled inside the TextView.
        textviewResult.setMovementMethod(new ScrollingMovementMethod());
        imgcopy = findViewById(R.id.imageviewCopy);

        aniRotate = AnimationUtils.loadAnimation(RandomTableActivity.this, R.anim.rotate_clock);
        anitextShow = AnimationUtils.loadAnimation(RandomTableActivity.this, R.anim.anime_textview);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs first so that empty inputs get defaults and every setting is parsed before
                // the loop uses it.
                NewSettingsRandom();
                edtmin.clearFocus();
                edtmax.clearFocus();
                edtrow.clearFocus();
                edtcolumn.clearFocus();
                fab.startAnimation(aniRotate);
                // A new list on each click means the no-repeat check only compares against values
                // in the current table.
                generated = new ArrayList<Integer>();
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                int countNunber = 0;
                //Tính số lượng kết quả sẽ xuất hiện
                _requantity = CheckConnection.Norepeat(_min, _max, _row * _column, _isRepeat, _isEven, _isOdd);
                // Rows are separated by "<br>" and cells by a space, with no separator before the
                // first cell. For example, 2 rows by 3 columns gives "a b c<br>d e f".
                for (int i = 0; i < _row; i++) {
                    if (i != 0)
                        line = "<br>";
                    for (int j = 0; j < _column; j++) {
                        stringBuilder.append(line);
                        line = " ";
                        // The check runs after the separator is appended, and break leaves only
                        // the inner loop, so each later row still adds its separator and then
                        // stops without drawing a number.
                        if (countNunber == _requantity) {
                            line = " ";
                            break;
                        }

                        // The list of earlier draws is passed in so the helper can avoid values
                        // already produced; each new value is then added to the list.
                        int number = CheckConnection.FunctionRandomOddEven(_min, _max, _isRepeat, _isEven, _isOdd, generated);
                        generated.add(number);
                        String snumber = "";
                        // Padding here goes through CheckConnection.Add0ToFirst, not through this
                        // class's private Add0ToFirst.
                        if (_is00x == true)
                            snumber = CheckConnection.Add0ToFirst(_min, _max, number, _is00x);
                        else
                            snumber = number + "";
                        // The two font colors alternate by column index: even columns use the
                        // first color and odd columns the second, in every row.
                        if (j % 2 == 0)
                            stringBuilder.append("<font color=\"#696969\">" + snumber + "</font>");
                        else
                            stringBuilder.append("<font color=\"#ff8800\">" + snumber + "</font>");
                        countNunber++;
                    }
                }
                // Resetting first makes the fade-in animation replay from its start on every
                // click.
                anitextShow.reset();
                // Html.fromHtml turns the font tags and <br> into styled spans, and SPANNABLE
                // keeps them in a form that can be styled later.
                textviewResult.setText(Html.fromHtml(stringBuilder.toString()), TextView.BufferType.SPANNABLE);
                textviewResult.startAnimation(anitextShow);
                // A null idrun lets AUTOINCREMENT assign the id. Name and result are stored as
                // empty strings, the four flags as 1 or 0, and the values follow the column order
                // of the CREATE statement.
                database.QueryData("INSERT INTO tblnumbertable VALUES (null,'','" +
                        _min + "','" +
                        _max + "','" +
                        _row + "','" +
                        _column + "','" +
                        (_isRepeat == true ? 1 : 0) + "','" +
                        (_is00x == true ? 1 : 0) + "','" +
                        (_isEven == true ? 1 : 0) + "','" +
                        (_isOdd == true ? 1 : 0) + "','','" +
                        CheckConnection.CurrentTime() + "')");
            }
        });
        imgcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copying is skipped when there is no result text, so an empty table never
                // replaces the clipboard contents.
                if (textviewResult.getText().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(textviewResult.getText());
                    CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_copy));
                }
            }
        });

        Actiontoolbar();
        LoadAdmob();
        // Generates a table as soon as the screen opens, using the prefilled settings; this also
        // inserts one database row on every open.
        fab.performClick();
    }

    /**
     * The ad view is hidden when the ad fails to load and shown once it loads, so a failed request
     * leaves no empty space.
     */
    private void LoadAdmob() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mAdViewMainACT = findViewById(R.id.adView_ACTNumberTable);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewMainACT.loadAd(adRequest);
        mAdViewMainACT.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdViewMainACT.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdViewMainACT.setVisibility(View.VISIBLE);
            }
        });
    }

    private class MyAsyncTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            mAsyncrespone.processFinish(s);
        }
    }

    @Override
    public void processFinish(String output) {

    }

    private void settingsLastValue() {
        // The subquery picks the largest idrun, which is the most recently inserted settings row.
        Cursor dt = database.GetData("SELECT * FROM tblnumbertable WHERE idrun=(SELECT max(idrun) FROM tblnumbertable)");
        // The break means the loop body runs at most once. On an empty table moveToFirst returns
        // false, and the inputs keep their layout defaults.
        while (dt.moveToFirst()) {
            // Indexes 2 to 9 follow the CREATE order from minvalue to obb, and a stored 1 marks a
            // checkbox as checked.
            edtmin.setText("" + dt.getInt(2));
            edtmax.setText("" + dt.getInt(3));
            edtrow.setText("" + dt.getInt(4));
            edtcolumn.setText("" + dt.getInt(5));
            swtRepeat.setChecked(dt.getInt(6) == 1);
            swt00x.setChecked(dt.getInt(7) == 1);
            swtEven.setChecked(dt.getInt(8) == 1);
            swtOdd.setChecked(dt.getInt(9) == 1);
            break;
        }
        dt.close();
    }

    /**
     * Both the toolbar's up arrow and the back button only finish this activity.
     */
    private void Actiontoolbar() {
        setSupportActionBar(toolbarRandomTable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarRandomTable.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void NewSettingsRandom() {
        // Empty inputs are filled with the defaults 1, 100, 1 and 6 before parsing. Non-numeric
        // text still reaches parseInt, which would throw NumberFormatException.
        edtmin.setText(edtmin.getText().length() == 0 ? "1" : edtmin.getText());
        edtmax.setText(edtmax.getText().length() == 0 ? "100" : edtmax.getText());
        edtrow.setText(edtrow.getText().length() == 0 ? "1" : edtrow.getText());
        edtcolumn.setText(edtcolumn.getText().length() == 0 ? "6" : edtcolumn.getText());
        _min = Integer.parseInt(edtmin.getText().toString());
        _max = Integer.parseInt(edtmax.getText().toString());
        _row = Integer.parseInt(edtrow.getText().toString());
        _column = Integer.parseInt(edtcolumn.getText().toString());
        _isRepeat = swtRepeat.isChecked();
        _is00x = swt00x.isChecked();
        _isEven = swtEven.isChecked();
        _isOdd = swtOdd.isChecked();
    }

    /**
     * Left-pads i to the digit count of the larger bound, padding with "0" when _is00x is set and
     * with spaces otherwise. For example, with _min 1, _max 100 and i 7: 3 - 1 = 2 pad characters,
     * which gives "007".
     */
    private String Add0ToFirst(int i) {
        String snumber = "";
        if (_is00x) {
            snumber = "0";
        } else
            snumber = " ";
        String temp = "";
        // digit count of the larger bound
        int _Length = (_max > _min ? String.valueOf(_max) : String.valueOf(_min)).length();
        int _countnum = 0;
        _countnum = (_Length) - String.valueOf(i).length();
        // If i has more digits than the bound, _countnum is negative, the loop runs zero times,
        // and the result is just i.
        if (_countnum != 0) {
            for (int j = 0; j < _countnum; j++) {
                temp += snumber;
            }
            temp += i;
        } else
            temp = "" + i;
        return temp;
    }
}
