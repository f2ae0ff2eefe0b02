/*
 * Drives a random-number screen where each button press draws one number inside a user-set range,
 * shows it on a two-faced card after a sequence of flips, and records it both in a five-column
 * grid and in SQLite under the current run. On the first press of a run the settings fields are
 * read, defaulted, locked, and saved as a tblIDRun row; later presses reuse them until the draw
 * limit in _luot is reached. Each press schedules Handler steps at 400 to 3000 ms that flip the
 * card, draw the number at 1600 ms, and at 3000 ms store it, advance _sttrecord and re-enable the
 * button. The button's enabled state is the shared signal that a draw is pending, checked by the
 * board tap and the new-run menu item. Starting a new run clears the grid, resets _sttrecord to 1
 * and unlocks the settings, while on creation the fields are prefilled from the latest stored run.
 */
package com.ixnenia.random_number_generator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ixnenia.random_number_generator.Adapter.resultAdapter;
import com.ixnenia.random_number_generator.Animation.AnimationFactory;
import com.ixnenia.random_number_generator.Structure.resultStructure;
import com.ixnenia.random_number_generator.Util.CheckConnection;
import com.ixnenia.random_number_generator.Util.StyleSetting;
import com.ixnenia.random_number_generator.clsSqlite.Database;
import com.ixnenia.random_number_generator.clsSqlite.listQuery;

import java.util.ArrayList;
import java.util.List;

public class Random2Activity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerviewRANDOM2;
    FrameLayout cardFront, cardBack;
    FloatingActionButton btnNewRandom2;
    ViewAnimator viewAnimator2;
    TextView txtv1,txtv2,txtvMin,txtvMax, txtvQuantity, txtvNoRepeat, txtv00x, txtvEven, txtvOdd;
    LinearLayout linearlayoutFront, linearlayoutBack;
    /**
     * Numbers drawn in the current run; recreated on a run's first press, appended after every
     * draw whatever the repeat flag, and passed to CheckConnection.FunctionRandomOddEven with the
     * repeat and parity flags.
     */
    List<Integer> generated;
    RelativeLayout linearStyle;
    AdView mAdViewMainACT;
    InterstitialAd mInterstitialAd;
    CheckBox swtRepeat, swt00x, swtEven, swtOdd;
    EditText edtmin, edtmax, edtquantity, edtidRunRandom;
    Animation aniRotate;
    /**
     * Set by CreateSettingsValue on a run's first press and kept for every later press of that
     * run; _luot of 0 disables the draw limit because the limit check requires _luot != 0.
     */
    int _min, _max, _luot, _finalresult;
    boolean _isRandom= true, _lap, _0x;
    Database database;
    ArrayList<resultStructure> mresultArray;
    /**
     * _sttrecord is the 1-based ordinal of the next draw, so 1 means nothing is stored yet for
     * this run; _idRUN is the run row id read back after insert; _styleBoard indexes
     * StyleSetting.DRAWABLESTYLE_BOARD and starts at 0 for the first press.
     */
    int _sttrecord = 1, _idRUN = 0, _styleBoard = 0;

    boolean _isRepeat=false, _is00x=false, _isEven=false, _isOdd=false;
    String _name="";
    /**
     * _isTextView1 is toggled after every flip and picks which face (txtv1 with cardFront, or
     * txtv2 with cardBack) is cleared, painted or written next; _israndomShow records whether the
     * board layout is raised above the settings layout.
     */
    boolean _isTextView1 = false, _israndomShow = false;
    /**
     * Text of the latest draw, written in the 1600 ms step and read in the 3000 ms step; the
     * disabled button keeps another press from overwriting it in between.
     */
    String _temp="";

    resultAdapter mresultAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random2);

        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);

        cardFront = (FrameLayout) findViewById(R.id.card_front);
        cardBack = (FrameLayout) findViewById(R.id.card_back);
        txtv1 = (TextView) findViewById(R.id.txtvFirst);
        txtv2 = (TextView) findViewById(R.id.txtvSecond);
        edtidRunRandom  =(EditText) findViewById(R.id.idRunRandom);

        edtmin = (EditText) findViewById(R.id.edittextmin);
        edtmax = (EditText) findViewById(R.id.edittextmax);
        edtquantity = (EditText) findViewById(R.id.edittextquantity);
        swtRepeat = (CheckBox) findViewById(R.id.switchRepeat);
        swt00x = (CheckBox) findViewById(R.id.switch00x);
        swtEven = (CheckBox) findViewById(R.id.switchEven);
        swtOdd = (CheckBox) findViewById(R.id.switchOdd);

        txtvMin = (TextView) findViewById(R.id.textviewMin);
        txtvMax = (TextView) findViewById(R.id.textviewMax);
        txtvQuantity = (TextView) findViewById(R.id.textviewQuantity);
        txtvNoRepeat = (TextView) findViewById(R.id.textviewNoRepeat);
        txtv00x = (TextView) findViewById(R.id.textview00x);
        txtvEven = (TextView) findViewById(R.id.textviewEven);
        txtvOdd = (TextView) findViewById(R.id.textviewObb);

        // Must run after the edit fields and checkboxes are looked up, because it writes the last
        // run's values into them.
        settingsLastValue();
        mresultArray = new ArrayList<resultStructure>();
        // The adapter is built over mresultArray itself, so adding to or clearing that list and
        // then calling notifyDataSetChanged is how the grid is updated.
        mresultAdapter = new resultAdapter(getApplication(), mresultArray);

        linearlayoutFront = (LinearLayout) findViewById(R.id.linearlayoutFront);
        linearlayoutBack = (LinearLayout) findViewById(R.id.linearlayoutBack);

        // The settings layout starts on top and the board stays invisible until the first draw
        // raises it.
        linearlayoutFront.bringToFront();
        linearlayoutBack.setVisibility(View.INVISIBLE);

        // Create, title and navigation
        toolbar = (Toolbar) findViewById(R.id.toolbarresult);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        btnNewRandom2 = (FloatingActionButton) findViewById(R.id.buttonStartRandom2);
        viewAnimator2 = (ViewAnimator) findViewById(R.id.viewFlipper2);

        // Create recyclerview
        recyclerviewRANDOM2 = (RecyclerView) findViewById(R.id.recyclerviewRandom2);
        recyclerviewRANDOM2.setHasFixedSize(true);
        recyclerviewRANDOM2.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        recyclerviewRANDOM2.setAdapter(mresultAdapter);

        aniRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clock);

        Actiontoolbar();

        LoadAdmob();
        LoadAdmob_TrungGian();

        // Shows a run id in the name field and unlocks the settings, so the activity always opens
        // ready for a new run.
        NewIDRun();

        btnNewRandom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First draw of a run: store the run settings
                if(_sttrecord ==1){
                    CreateSettingsValue();

                    // Equal bounds are rejected before anything is locked or inserted, so the
                    // settings stay editable and _sttrecord stays 1, letting the next press retry
                    // the first-press branch.
                    if(_min == _max){
                        CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_equal));
                        return;
                    }
                    DisableSettings();

                    generated = new ArrayList<>();

                    // Columns are positional: null id, the name bound as a parameter, min, max,
                    // quantity, the four flags as 1 or 0, then the time; settingsLastValue reads
                    // columns 2 to 8 in this same order, so reordering here breaks the prefill.
                    database.QueryData("INSERT INTO tblIDRun VALUES (null,?,'" + _min + "','" + _max + "'" +
                            ",'" + Integer.parseInt(edtquantity.getText().toString()) + "','" +(_isRepeat?1:0) + "','" +(_is00x?1:0) + "','" +
                            (_isEven?1:0) + "','" +(_isOdd?1:0) + "','"+ CheckConnection.CurrentTime() +"')", new Object[]{edtidRunRandom.getText().toString()});

                    // Results stored by this run's later draws carry this id, and the result menu
                    // passes it on.
                    _idRUN = listQuery.getIDRun(database);
                }

                // Paints the face selected by _isTextView1 with the style picked on the previous
                // press, which is index 0 on a run's first press.
                if(_isTextView1){
                    cardFront.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);
                }
                else{
                    cardBack.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);
                }
                // Chooses the style for the face written at 1600 ms and for the first paint of the
                // next press.
                _styleBoard = CheckConnection.FunctionRandom(0, 5);
                btnNewRandom2.startAnimation(aniRotate);
                // Stays disabled until the 3000 ms step; the limit branch below re-enables it at
                // once because no draw is scheduled there.
                btnNewRandom2.setEnabled(false);

                // With _luot 3, presses 1 to 3 draw and leave _sttrecord at 4, so the fourth press
                // only shows the limit toast; the rotate animation has already started by then.
                if(_sttrecord > _luot && _luot != 0){
                    btnNewRandom2.setEnabled(true);
                    if(_isRepeat)
                        CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_quantity_limit)+" "+edtquantity.getText().toString()+".");
                    else
                        CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_quantity_info)+" "+edtquantity.getText().toString()+".");
                    return;
                }
                // The board is raised only when hidden, so a press from the settings screen brings
                // it back before flipping.
                if(!_israndomShow){
                    linearlayoutBack.bringToFront();
                    linearlayoutBack.setVisibility(View.VISIBLE);
                    _israndomShow = true;
                }
                if(_isTextView1){
                    txtv1.setText("");
                }
                else
                    txtv2.setText("");

                // Timeline: 200 ms flips at 0, 400, 800 and 1200 ms, a 700 ms flip with the new
                // number at 1600 ms, and storage at 3000 ms; every flip is followed by a toggle of
                // _isTextView1 so later steps address the other face.
                AnimationFactory.flipTransition(viewAnimator2, AnimationFactory.FlipDirection.BOTTOM_TOP, 200);
                _isTextView1 = !_isTextView1;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(_isTextView1){
                            txtv1.setText("");
                        }
                        else
                            txtv2.setText("");

                        AnimationFactory.flipTransition(viewAnimator2, AnimationFactory.FlipDirection.LEFT_RIGHT, 200);
                        _isTextView1 = !_isTextView1;
                    }
                }, 400);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationFactory.flipTransition(viewAnimator2, AnimationFactory.FlipDirection.LEFT_RIGHT, 200);
                        _isTextView1 = !_isTextView1;
                    }
                }, 800);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationFactory.flipTransition(viewAnimator2, AnimationFactory.FlipDirection.LEFT_RIGHT, 200);
                        _isTextView1 = !_isTextView1;
                    }
                }, 1200);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Draws with the run's bounds, flags and the list of earlier draws, using
                        // the settings captured on the run's first press rather than the current
                        // field text.
                        _finalresult = CheckConnection.FunctionRandomOddEven(_min, _max, _isRepeat, _isEven, _isOdd, generated);

                        generated.add(_finalresult);

                        // Padding is applied only when the 00x checkbox was on at the run's first
                        // press; otherwise the number is shown as plain digits.
                        if(_is00x){
                            _temp = CheckConnection.Add0ToFirst(_min, _max, _finalresult, _is00x);
                        }
                        else
                            _temp = ""+_finalresult;

                        // Writes the number and the newly chosen style to the face selected after
                        // four flips, just before the final flip.
                        if(_isTextView1){
                            txtv1.setText(""+_temp);
                            cardFront.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);
                        }
                        else {
                            txtv2.setText("" + _temp);
                            cardBack.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);
                        }


                        AnimationFactory.flipTransition(viewAnimator2, AnimationFactory.FlipDirection.LEFT_RIGHT, 700);
                        _isTextView1 = !_isTextView1;
                    }
                }, 1600);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Grid entry holds the ordinal, the displayed text including any padding,
                        // and an empty third field.
                        mresultArray.add(new resultStructure(""+_sttrecord, ""+ _temp,""));
                        mresultAdapter.notifyDataSetChanged();
                        // Stores the displayed text, not the raw number, with its ordinal and the
                        // run id, so padded values are saved with their zeros.
                        database.QueryData("INSERT INTO tblResult VALUES (null,'"+_sttrecord+"','"+ _temp +"','"+ _idRUN + "','"+  CheckConnection.CurrentTime() + "')");
                        // Incremented only after storage, so the limit check on the next press
                        // compares against draws actually stored.
                        _sttrecord++;
                        btnNewRandom2.setEnabled(true);
                    }
                }, 3000);
            }
        });

        viewAnimator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap returns to the settings only when no draw is pending; during a draw the
                // board stays up.
                if(btnNewRandom2.isEnabled()){
                    linearlayoutFront.bringToFront();
                    linearlayoutBack.setVisibility(View.INVISIBLE);
                    _israndomShow = false;
                }
            }
        });
    }

    private void LoadAdmob()
    {
        // The SDK is initialized with the app id here and again in LoadAdmob_TrungGian.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));

        mAdViewMainACT = (AdView) findViewById(R.id.adView_ACTRandom2);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdViewMainACT.loadAd(adRequest);
        // The banner is hidden on a failed load and shown once an ad arrives, so a failure leaves
        // no empty slot.
        mAdViewMainACT.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdViewMainACT.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdViewMainACT.setVisibility(View.VISIBLE);
            }
        });

    }

    private void LoadAdmob_TrungGian(){
        MobileAds.initialize(Random2Activity.this, getResources().getString(R.string.admob_app_id));

        mInterstitialAd = new InterstitialAd(Random2Activity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.trungian_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh interstitial after each close so a later DialogPreventFinish
                // can find one loaded.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void settingsLastValue(){
        // Picks the run with the largest idrun; on an empty table moveToFirst returns false and
        // the fields keep their layout defaults, while the break makes the loop run at most once.
        Cursor c = database.GetData("SELECT * FROM tblIDRun WHERE idrun=(SELECT max(idrun) FROM tblIDRun)");
        while (c.moveToFirst()) {
            edtmin.setText(c.getInt(2)+"");
            edtmax.setText(c.getInt(3)+"");
            edtquantity.setText(c.getInt(4)+"");

            swtRepeat.setChecked(c.getInt(5)==1);
            swt00x.setChecked(c.getInt(6)==1);
            swtEven.setChecked(c.getInt(7)==1);
            swtOdd.setChecked(c.getInt(8)==1);
            break;
        }
        c.close();
    }

    private void Actiontoolbar() {
        setSupportActionBar(toolbar);
        // The up arrow and the back key both end in DialogPreventFinish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPreventFinish();
            }
        });
    }

    public void DialogPreventFinish()
    {
        // The interstitial is shown only when one is loaded and a random draw between 1 and 9 is
        // even; the activity finishes in both branches.
        if (mInterstitialAd.isLoaded() && CheckConnection.FunctionRandom(1,9)%2 == 0) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The first back press only lowers the board, and the next one leaves the activity.
        if(_israndomShow){
            linearlayoutFront.bringToFront();
            linearlayoutBack.setVisibility(View.GONE);
            _israndomShow = false;
        }
        else
            DialogPreventFinish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        switch (id)
        {
            case R.id.nav_menu_addnew:
                // Like a board tap, this is ignored while a draw runs: its pending steps store the
                // result under the current run.
                if(btnNewRandom2.isEnabled())
                    DialogCreateNew("");
                break;
            case R.id.nav_menu_list:
                intent = new Intent(getApplicationContext(), IDRunActivity.class);
                // Passes the next ordinal and the style extra this activity was started with,
                // defaulting to 0.
                intent.putExtra("stt", _sttrecord);
                intent.putExtra("style", getIntent().getIntExtra("style",0));
                startActivity(intent);
                break;
            case R.id.nav_menu_result:
                // An ordinal of 1 means the current run has no stored draws, so there is nothing
                // to show.
                if(_sttrecord == 1){
                    CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_no_data));
                    return false;
                }
                intent = new Intent(getApplicationContext(), DetailResultActivity.class);
                // The run id is sent as a string.
                intent.putExtra("idrun", _idRUN+"");
                intent.putExtra("style", getIntent().getIntExtra("style",0));
                startActivity(intent);
                break;


        }
        return true;
    }

    /**
     * TYPE_NULL blocks keyboard entry, the checkboxes stop responding, and each label gets a lock
     * icon; called once per run, after the bounds pass the equality check.
     */
    private void DisableSettings(){
        edtmin.setInputType(InputType.TYPE_NULL);
        edtmax.setInputType(InputType.TYPE_NULL);
        edtquantity.setInputType(InputType.TYPE_NULL);

        swtRepeat.setClickable(false);
        swt00x.setClickable(false);
        swtEven.setClickable(false);
        swtOdd.setClickable(false);

        txtvMin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_24, 0);
        txtvMax.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_24, 0);
        txtvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_24, 0);
        txtvNoRepeat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_24, 0);
        txtv00x.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_24, 0);
        txtvEven.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_24, 0);
        txtvOdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_24, 0);
    }
    /**
     * Leaves the lock icons alone; NewIDRun swaps them to open icons on a delay.
     */
    private void EnableSettings(){
        // Restores numeric entry after TYPE_NULL.
        edtmin.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtmax.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtquantity.setInputType(InputType.TYPE_CLASS_NUMBER);

        swtRepeat.setClickable(true);
        swt00x.setClickable(true);
        swtEven.setClickable(true);
        swtOdd.setClickable(true);
    }

    private void NewIDRun(){
        // White text here and black at 50 ms gives the id field a short blink when a run starts.
        edtidRunRandom.setTextColor(Color.WHITE);
        // The value from listQuery.getIDRun becomes the default name stored with the run's first
        // press.
        edtidRunRandom.setText(""+ listQuery.getIDRun(database));
        EnableSettings();
        // Return to number =1 for the first time
        _sttrecord = 1;

        // Unlock icons appear one by one: step i runs at 50*(i+1) ms, so the min label changes at
        // 50 ms and the odd label at 350 ms.
        for(int i = 0; i < 7; i++){
            Handler handler = new Handler();
            final int finalI = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(finalI ==0){
                        edtidRunRandom.setTextColor(Color.BLACK);
                        txtvMin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_open_24, 0);
                    }
                    else
                    if(finalI ==1){
                        txtvMax.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_open_24, 0);
                    }
                    else
                    if(finalI ==2){
                        txtvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_open_24, 0);
                    }
                    else
                    if(finalI ==3){
                        txtvNoRepeat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_open_24, 0);
                    }
                    else
                    if(finalI ==4){
                        txtv00x.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_open_24, 0);
                    }
                    else
                    if(finalI ==5){
                        txtvEven.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_open_24, 0);
                    }
                    else
                    if(finalI ==6){
                        txtvOdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_lock_open_24, 0);
                    }

                }
            }, (50*(i+1)));
        }
    }


    /**
     * The text in mess is put before the fixed prompt; this activity calls it with an empty
     * string.
     */
    public void DialogCreateNew(String mess)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(mess + getResources().getString(R.string.show_text_create_new_random));

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the grid is cleared; rows already in the database stay, and generated is
                // rebuilt on the next first press.
                mresultArray.clear();
                mresultAdapter.notifyDataSetChanged();
                // Resets _sttrecord to 1, so the next press reads the settings again and inserts a
                // new run row.
                NewIDRun();
            }
        });
        // Cancel leaves the current run, its ordinal and its locked settings untouched.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private void CreateSettingsValue()
    {
        // Blank fields default to 1, 100 and 0 and are written back, so the locked form shows what
        // the run uses and the parses below have digits.
        edtmin.setText((edtmin.getText().length()==0)?"1":edtmin.getText());
        edtmax.setText((edtmax.getText().length()==0)?"100":edtmax.getText());
        edtquantity.setText((edtquantity.getText().length()==0)?"0":edtquantity.getText());
        _min = Integer.parseInt(edtmin.getText().toString());
        _max = Integer.parseInt(edtmax.getText().toString());

        // The name is read here, but the insert binds the field text directly.
        _name = edtidRunRandom.getText().toString();
        _isRepeat = swtRepeat.isChecked();
        _is00x = swt00x.isChecked();
        _isEven = swtEven.isChecked();
        _isOdd = swtOdd.isChecked();

        // The draw limit comes from CheckConnection.Norepeat using the bounds, the requested
        // quantity and the three flags; the limit check treats a result of 0 as unlimited.
        _luot = CheckConnection.Norepeat(_min, _max, Integer.parseInt(edtquantity.getText().toString()), _isRepeat, _isEven, _isOdd);
    }

    private int CheckIfNumberExist(int n)
    {
        if(!_lap){
            int sizeArray = mresultArray.size();
            int newNumber = 0;
            for(int i=0; i < sizeArray; i++){

                if(mresultArray.get(i).getResult().equals(""+n)){
                    newNumber = CheckConnection.FunctionRandom(_min, _max);
                    break;
                }
            }
            if(newNumber==0)
                return n;
            n = newNumber;
            return n;
        }
        return n;
    }

    // Pads the number with leading zeros up to the length of the larger bound
    private String Add0ToFirst(int n){
        String stringzero = "";
        String temp;
        if(_0x){
            int totalchar;
            if(_max > _min){
                totalchar = String.valueOf(_max).length();
            }
            else
            {
                totalchar = String.valueOf(_min).length();
            }

            int addchar = totalchar - String.valueOf(n).length();
            if(addchar != 0){
                for(int i = 0; i < addchar; i++){
                    stringzero = "0" + stringzero;
                }
                temp = stringzero + n;
            }
            else{
                temp = ""+n;
            }
        }
        else
            temp = ""+n;
        return temp;
    }
}
