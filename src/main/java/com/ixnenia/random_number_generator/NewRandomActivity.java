/*
 * Drives a screen where the user sets a range, a count and four options (repeat, leading zeros,
 * even, odd), then draws that many random numbers, shows them and stores them. On start it refills
 * the inputs from the newest tblIDRun row and shows a fresh run id. Each press of the floating
 * button saves the settings as a new tblIDRun row, then fires one MyAsyncTask per number at 50 ms
 * steps. Each task draws a value off the main thread and hands it to processFinish, which adds it
 * to the grid and to tblResult under the current run id. The record counter _sttrecord ties these
 * steps together: NewIDRun resets it to 1, and the menu treats 1 as no results yet.
 */
package com.ixnenia.random_number_generator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixnenia.random_number_generator.Adapter.resultAdapter;
import com.ixnenia.random_number_generator.Interface.AsyncResponse;
import com.ixnenia.random_number_generator.Structure.resultStructure;
import com.ixnenia.random_number_generator.Util.CheckConnection;
import com.ixnenia.random_number_generator.clsSqlite.Database;
import com.ixnenia.random_number_generator.clsSqlite.listQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AsyncResponse so its own processFinish receives each value that MyAsyncTask produces.
 */
public class NewRandomActivity extends AppCompatActivity implements AsyncResponse {

    FloatingActionButton fab;
    EditText edtidRunRandom;
    EditText edtmin;
    EditText edtmax;
    EditText edtquantity;

    CheckBox swtRepeat;
    CheckBox swt00x;
    CheckBox swtEven;
    CheckBox swtOdd;

    /**
     * Holds this activity; onPostExecute calls processFinish through it, on the main thread.
     */
    AsyncResponse mAsyncrespone;
    /**
     * Values drawn during the current button press, refilled from empty on each press; passed to
     * FunctionRandomOddEven so it can take earlier draws into account.
     */
    List<Integer> generated;
    resultAdapter mresultAdapter;
    RecyclerView rclvrecordresult;
    ArrayList<resultStructure> mresultArray;
    AdView mAdViewMainACT;
    RelativeLayout lnrandom;

    Animation aniRotate;
    Toolbar tbresult;

    /**
     * Run id read through listQuery.getIDRun after the settings row is inserted; each tblResult
     * row and the detail screen use it.
     */
    int _idRUN = 0;
    String _name = "";
    int min = 1;
    int max = 100;
    /**
     * Number the next result gets; 1 means the current run has no results yet, which the result
     * menu item checks.
     */
    int _sttrecord = 1;
    /**
     * How many values a press draws; CreateSettingsValue sets it through CheckConnection.Norepeat,
     * and it also sets the delay of the finishing callback.
     */
    int _limitRun = 10;
    boolean _isRandom = true;
    boolean _isRepeat = false;
    boolean _is00x = false;
    boolean _isEven = false;
    boolean _isOdd = false;

    Database database;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_random);

        // Opens the app's SQLite file at version 1; settingsLastValue below reads from it, so it
        // must be created first.
        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);

        mAsyncrespone = this;


        fab = (FloatingActionButton) findViewById(R.id.fab);
        edtidRunRandom = (EditText) findViewById(R.id.idRunRandom);
        edtmin = (EditText) findViewById(R.id.edittextmin);
        edtmax = (EditText) findViewById(R.id.edittextmax);
        edtquantity = (EditText) findViewById(R.id.edittextquantity);
        edtquantity.setMinEms(1);

        swtRepeat = (CheckBox) findViewById(R.id.switchRepeat);
        swt00x = (CheckBox) findViewById(R.id.switch00x);
        swtEven = (CheckBox) findViewById(R.id.switchEven);
        swtOdd = (CheckBox) findViewById(R.id.switchOdd);

        //return state for settings of last random
        settingsLastValue();

        //Set up Recyclerview recordresult
        mresultArray = new ArrayList<>();
        // The adapter shares mresultArray, so each clear or add on the list is followed by
        // notifyDataSetChanged.
        mresultAdapter = new resultAdapter(getApplication(), mresultArray);
        rclvrecordresult = (RecyclerView) findViewById(R.id.recyclerviewrecordresult);
        rclvrecordresult.setHasFixedSize(true);
        // Lays the results out five per row.
        rclvrecordresult.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        rclvrecordresult.setAdapter(mresultAdapter);

        //toolbar
        tbresult = (Toolbar) findViewById(R.id.toolbarresult);
        tbresult.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        aniRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clock);

        //call method Loadadmob()
        LoadAdmob();

        //NEW ID RUN
        NewIDRun();

        //Show and active toolbar
        Actiontoolbar();

        //ACCEPT EVENT SHOW RANDOM
        fab.setOnClickListener(new View.OnClickListener() {
            // Each press first disables the button; only the finishing callback or the min == max
            // early return enables it again, so a second run cannot start while draws are pending.
            @Override
            public void onClick(View view) {
                /*Method click fab button NewRandom */
                fab.setEnabled(false);

                //idrun
                NewIDRun();

                // Drops focus from the three input fields before their text is read and defaults
                // are filled in.
                edtmin.clearFocus();
                edtmax.clearFocus();
                edtquantity.clearFocus();

                // NewIDRun just above resets _sttrecord to 1, so this block runs on each press.
                if (_sttrecord == 1){
                    mresultArray.clear();
                    mresultAdapter.notifyDataSetChanged();

                    // Fills empty fields with defaults and copies the fields and checkboxes into
                    // min, max, the flags and _limitRun.
                    CreateSettingsValue();


                    // A range of one value is refused: min 5 and max 5 shows a toast, re-enables
                    // the button and returns, so no run row is written and nothing is drawn.
                    if (min == max){
                        CheckConnection.showToast_Short(getApplicationContext(),
                                getResources().getString(R.string.show_text_equal));
                        fab.setEnabled(true);
                        return;
                    }

                    // Inserts the run settings: null lets SQLite assign the row key, single quotes
                    // in the name are doubled to keep the string literal intact, and flags are
                    // stored as 1 or 0 in the column order settingsLastValue reads back.
                    database.QueryData("INSERT INTO tblIDRun VALUES " +
                            "(" +
                            "null," +
                            "'"+ edtidRunRandom.getText().toString().replace("'", "''") +"'," +
                            "'"+ min +"'," +
                            "'"+ max +"'," +
                            "'"+ Integer.parseInt(edtquantity.getText().toString()) +"'," +
                            "'"+ (_isRepeat ? 1 : 0) +"'," +
                            "'"+ (_is00x ? 1 : 0) +"'," +
                            "'"+ (_isEven ? 1 : 0) +"'," +
                            "'"+ (_isOdd ? 1 : 0) +"'," +
                            "'"+ CheckConnection.CurrentTime() + "'" +
                            ")"
                    );

                    //return idRUN current
                    _idRUN = listQuery.getIDRun(database);
                }

                //Method show out number
                fab.startAnimation(aniRotate);
                // One handler on the main thread schedules both the draws and the finishing
                // callback, so their order is set by delay alone.
                Handler handlerasy = new Handler();
                generated = new ArrayList<>();
                // Task i is posted at (i + 1) * 50 ms; with _limitRun 10 the draws start at 50,
                // 100, up to 500 ms.
                for (int i = 0; i < _limitRun; i++) {
                    handlerasy.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A new task per draw, since an AsyncTask instance can be executed
                            // only once.
                            MyAsyncTask myAsyncTask = new MyAsyncTask();
                            myAsyncTask.execute();
                        }
                    }, (i + 1) * 50);
                }

                // With _limitRun 10 this fires at 11 * 50 + 800 = 1350 ms, leaving 850 ms after
                // the last draw is posted for results to arrive before the button comes back.
                handlerasy.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fab.setEnabled(true);
                        Snackbar.make(view, getResources().getString(R.string.show_text_finish_random), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }, (_limitRun + 1) * 50 + 800);
            }
        });
    }


    /*************** MyAsyncTask ****************/

    private class MyAsyncTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String outRandom;
            // Runs off the main thread; the helper gets generated with the earlier draws of this
            // press, and the new value is then added to it.
            int output_asynctask = CheckConnection.FunctionRandomOddEven( min, max, _isRepeat, _isEven, _isOdd, generated);
            generated.add(output_asynctask);
            // With leading zeros on, Add0ToFirst formats the value using min and max; otherwise
            // the plain number text is returned.
            outRandom =
                    _is00x ?
                    CheckConnection.Add0ToFirst(min, max,output_asynctask,_is00x)
                    :
                    output_asynctask +""
            ;
            return outRandom;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String output_asynctask) {
            // Runs on the main thread, so processFinish can update the adapter and views.
            mAsyncrespone.processFinish(output_asynctask);
        }
    }

    /*************** LoadAdmob ****************/

    private void LoadAdmob(){
        // Initializes the ads library with the app id from resources before the banner requests an
        // ad.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        //AdView khởi tạo;
        mAdViewMainACT = (AdView)findViewById(R.id.adView_ACTNewRandom);
        AdRequest adRequest = new AdRequest.Builder().build();
        //Xuất hiện mAdViewMainACT tren Activity;
        mAdViewMainACT.loadAd(adRequest);
        mAdViewMainACT.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
                // A failed ad request hides the banner so it takes no space; onAdLoaded shows it
                // again.
                mAdViewMainACT.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                mAdViewMainACT.setVisibility(View.VISIBLE);
            }
        });
    }

    /*************** settingsLastValue ****************/

    private void settingsLastValue(){
        // Reads the newest run row, the one with the largest idrun.
        Cursor idrunCursor = database.GetData("SELECT * FROM tblIDRun WHERE idrun=(SELECT max(idrun) FROM tblIDRun)");
        // On an empty table nothing is restored and the fields keep the values from the layout.
        if (idrunCursor.moveToFirst()){
            // Column indexes follow the insert in the button handler: 2 min, 3 max, 4 quantity,
            // and 5 to 8 the repeat, leading-zero, even and odd flags stored as 1 or 0.
            edtmin.setText(idrunCursor.getInt(2)+"");
            edtmax.setText(idrunCursor.getInt(3)+"");
            edtquantity.setText(idrunCursor.getInt(4)+"");
            swtRepeat.setChecked(idrunCursor.getInt(5) == 1);
            swt00x.setChecked(idrunCursor.getInt(6) == 1);
            swtEven.setChecked(idrunCursor.getInt(7) == 1);
            swtOdd.setChecked(idrunCursor.getInt(8) == 1);
        }
        idrunCursor.close();
    }

    /*************** processFinish ****************/

    @Override
    public void processFinish(String output_asynctask) {
        // The row label is the running count, so the third value of a run shows as 3.
        mresultArray.add(new resultStructure(_sttrecord +"", output_asynctask, ""));
        mresultAdapter.notifyDataSetChanged();

        // Stores the value with its number, run id and time, so DetailResultActivity can list a
        // run by idrun.
        database.QueryData(
                "INSERT INTO tblResult VALUES ( null,'"
                        + _sttrecord + "','"
                        + output_asynctask + "','"
                        + _idRUN + "','"
                        + CheckConnection.CurrentTime() + "')"
        );

        // Incremented after the insert so the stored number matches the label shown.
        _sttrecord++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_menu, menu);

        // Hides the first entry of the shared menu on this screen.
        menu.getItem(0).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            /**********************************************/
            case R.id.nav_menu_addnew:
                // An empty prefix gives the plain question.
                DialogCreateNew("");
                break;
            /**********************************************/
            case R.id.nav_menu_list:
                //show list idRUN
                Intent intentIDrun = new Intent(getApplicationContext(), IDRunActivity.class);
                // Passes stt 1 and the style extra this activity was started with, which defaults
                // to 0 when absent.
                intentIDrun.putExtra("stt",1);
                intentIDrun.putExtra("style", getIntent().getIntExtra("style", 0));
                startActivity(intentIDrun);
                break;
            /**********************************************/
            case R.id.nav_menu_result:
                //Show list detail result

                if (_sttrecord == 1){
                    // _sttrecord still at 1 means no value has been shown for this run, so there
                    // is nothing to list and the selection is reported as unhandled.
                    CheckConnection.showToast_Short(getApplicationContext(),
                            getResources().getString(R.string.show_text_no_data));
                    return false;
                }

                Intent intent = new Intent(getApplicationContext(), DetailResultActivity.class);
                // The run id is sent as text.
                intent.putExtra("idrun", _idRUN +"");
                intent.putExtra("style", getIntent().getIntExtra("style", 0));
                startActivity(intent);
                break;
        }

        return true;
    }

    public void DialogCreateNew(final String show){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(show + "Do you want to create a new one?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears the grid and prepares a new run id and record counter; nothing
                // is written until the next button press.
                mresultArray.clear();
                mresultAdapter.notifyDataSetChanged();
                NewIDRun();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }





/***********************************************************************************************/

    private void Actiontoolbar(){
        setSupportActionBar(tbresult);
        // Shows the up arrow, whose click is handled by the listener below rather than by the
        // menu.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tbresult.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPreventFinish();
            }
        });
    }

    public void DialogPreventFinish(){
        // Both the toolbar's up arrow and the back key end up here, which closes the activity
        // directly.
        finish();
    }

    @Override
    public void onBackPressed() {
        DialogPreventFinish();
    }

    /***********************************************************************************************/




    private void NewIDRun(){
        //return idrun mới cho đọt mới .
        edtidRunRandom.setTextColor(Color.WHITE);
        // Shows the value listQuery.getIDRun returns as the id for the next run.
        edtidRunRandom.setText(listQuery.getIDRun( database)
        +"");

        // Restores text and number input in the four fields.
        EnableSettings();
        _sttrecord = 1;
        // highlight the fields one after another
        for(int i = 0 ; i < 4 ; i ++ ){
            // Moves a white highlight from the id field through min and max to quantity at 200,
            // 400, 600 and 800 ms, after which all four are black.
            Handler handler = new Handler();
            // A final copy of i is needed because the anonymous Runnable can only capture
            // effectively final locals.
            final int finalI = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalI == 0){
                        edtidRunRandom.setTextColor(Color.BLACK);
                        edtmin.setTextColor(Color.WHITE);
                    }else if (finalI == 1){
                        edtmin.setTextColor(Color.BLACK);
                        edtmax.setTextColor(Color.WHITE);
                    }else if (finalI == 2){
                        edtmax.setTextColor(Color.BLACK);
                        edtquantity.setTextColor(Color.WHITE);
                    }else{
                        edtquantity.setTextColor(Color.BLACK);
                    }
                }
            }, (i+1)*200);
        }
    }

    private void CreateSettingsValue(){

        // Empty min and max become 1 and 100, so the parsing below never sees an empty field.
        edtmin.setText( edtmin.getText().length() == 0 ? "1" : edtmin.getText());
        edtmax.setText( edtmax.getText().length() == 0 ? "100" : edtmax.getText());
        if (edtquantity.getText().length() == 0 ){
            // The inner check repeats the outer one, so an empty quantity simply becomes 10; the
            // else branch also replaces a quantity of 0 with 10.
            edtquantity.setText( edtquantity.getText().length() == 0 ? "10" : edtquantity.getText());
        }else{
            if (Integer.parseInt(edtquantity.getText().toString()) == 0){
                edtquantity.setText("10");
            }
        }


        // Parsed only after the defaults are in place, from the text now shown in the fields.
        min = Integer.parseInt(edtmin.getText().toString());
        max = Integer.parseInt(edtmax.getText().toString());

        _name = edtidRunRandom.getText().toString();
        _isRepeat = swtRepeat.isChecked();
        _is00x = swt00x.isChecked();
        _isEven = swtEven.isChecked();
        _isOdd = swtOdd.isChecked();
        // The typed quantity goes through CheckConnection.Norepeat with the range and flags, and
        // its result, not the typed number, sets how many draws are scheduled; the tblIDRun row
        // still stores the typed quantity.
        _limitRun = CheckConnection.Norepeat(min, max, Integer.parseInt(edtquantity.getText().toString()), _isRepeat, _isEven, _isOdd);
    }

/***************** DISABLE ENABLE SETTINGS**************************/

    private void DisableSettings(){
        // TYPE_NULL stops the keyboard from opening for these fields. EnableSettings() restores
        // text and number input.
        edtidRunRandom.setInputType(InputType.TYPE_NULL);
        edtmin.setInputType(InputType.TYPE_NULL);
        edtmax.setInputType(InputType.TYPE_NULL);
        edtquantity.setInputType(InputType.TYPE_NULL);
    }

    private void EnableSettings(){
        // Text input for the run name, number input for the three numeric fields.
        edtidRunRandom.setInputType(InputType.TYPE_CLASS_TEXT);
        edtmin.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtmax.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtquantity.setInputType(InputType.TYPE_CLASS_NUMBER);
    }


}
