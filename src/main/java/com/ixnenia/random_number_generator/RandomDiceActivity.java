/*
 * Runs a dice-rolling screen with one to four dice, a running total and a saved roll history. The
 * floating button starts a flip animation on each selected die panel. Each flip swaps in a random
 * face and counts the change. When that count equals the summed plays of all dice, the total is
 * shown and the roll is written to a SQLite table. It is then added to the top of a RecyclerView
 * history, which is first filled from the newest 25 stored rows. A results panel covers the dice
 * after a roll; dismissing it by tap or back may show an interstitial ad, and a banner ad hides
 * itself if it fails to load.
 */
package com.ixnenia.random_number_generator;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ixnenia.random_number_generator.Adapter.diceAdapter;
import com.ixnenia.random_number_generator.Animation.FlipCardAnimation;
import com.ixnenia.random_number_generator.Structure.diceStructure;
import com.ixnenia.random_number_generator.clsSqlite.Database;

import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;

public class RandomDiceActivity extends AppCompatActivity {
    AdView mAdViewMainACT;
    InterstitialAd mInterstitialAd;
    /**
     * True while the results panel is shown; set by the first roll after it was hidden, cleared by
     * tapping the panel or pressing back.
     */
    boolean _israndomShow = false;
    /**
     * Set when the interstitial is shown and never cleared here, so one activity instance shows it
     * at most once.
     */
    boolean _isadsShow = false;
    /**
     * Starts at 3 to match the three panels made visible in onCreate. Each roll resets it from the
     * checked radio button, and the total adds it to turn face indices into face values.
     */
    int diceQuantity = 3;
    Animation aniRotate;
    LinearLayout linearlayoutFront,linearlayoutBack, lnDice1, lnDice2, lnDice3, lnDice4;
    ImageView imgvdice1, imgvdice2, imgvdice3, imgvdice4;
    FloatingActionButton btnRandom;
    FlipCardAnimation animation1, animation2, animation3, animation4;
    /**
     * num counts face changes in the current roll and tongLap is the sum of every die's plays.
     * LastDice_n holds die n's face index from 0 to 5 and stays 0 for a die that was not rolled,
     * because each click resets it.
     */
    int num = 0, tongLap = 0, LastDice_1 = 0, LastDice_2 = 0, LastDice_3 = 0, LastDice_4 = 0;
    Toolbar toolbarDice;
    Switch switchShowTable;
    RadioButton radio1, radio2, radio3, radio4;
    Handler mhandler;
    /**
     * Index i holds the image for face i+1, so a stored index of 0 shows one pip. The same array
     * is handed to the history adapter.
     */
    private static final int[] DRAWABLE = {
            R.drawable.dice_1,
            R.drawable.dice_2,
            R.drawable.dice_3,
            R.drawable.dice_4,
            R.drawable.dice_5,
            R.drawable.dice_6,
    };
    RecyclerView recyclerviewDice;
    ArrayList<diceStructure> diceArr;
    diceAdapter diceAdap;
    TextView txtvTongDice;
    RelativeLayout linearStyle;
    Database database;
    /**
     * Counts rolls but stops at 4 so it cannot grow without bound; ShowAds_TrungGian needs at
     * least 3.
     */
    int _countShowADS = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_dice);

        // The result column stores four face indices joined by '|', which GetDiceFromLocal splits
        // back apart; column 1 is the quantity and column 2 the result.
        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);
        database.QueryData("CREATE TABLE IF NOT EXISTS tblRandomDice(id INTEGER PRIMARY KEY AUTOINCREMENT,quantity INTEGER, result VARCHAR(300))");

        mhandler = new Handler();

        toolbarDice = (Toolbar)findViewById(R.id.toolbarRandomDice);
        toolbarDice.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary));
        txtvTongDice = (TextView)findViewById(R.id.textviewTongDice);
        switchShowTable = (Switch)findViewById(R.id.switchShowTabe);
        imgvdice1 = (ImageView)findViewById(R.id.imageviewDice1);
        imgvdice2 = (ImageView)findViewById(R.id.imageviewDice2);
        imgvdice3 = (ImageView)findViewById(R.id.imageviewDice3);
        imgvdice4 = (ImageView)findViewById(R.id.imageviewDice4);
        lnDice1 = (LinearLayout)findViewById(R.id.linearlayoutDice1);
        lnDice2 = (LinearLayout)findViewById(R.id.linearlayoutDice2);
        lnDice3 = (LinearLayout)findViewById(R.id.linearlayoutDice3);
        lnDice4 = (LinearLayout)findViewById(R.id.linearlayoutDice4);
        radio1 = (RadioButton)findViewById(R.id.radio_1);
        radio2 = (RadioButton)findViewById(R.id.radio_2);
        radio3 = (RadioButton)findViewById(R.id.radio_3);
        radio4 = (RadioButton)findViewById(R.id.radio_4);

        // Three panels visible with the fourth gone matches the starting diceQuantity of 3.
        lnDice1.setVisibility(View.VISIBLE);
        lnDice2.setVisibility(View.VISIBLE);
        lnDice3.setVisibility(View.VISIBLE);
        lnDice4.setVisibility(View.GONE);
        aniRotate = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_clock);

        linearlayoutFront = (LinearLayout)findViewById(R.id.linearlayoutFront);
        linearlayoutBack = (LinearLayout)findViewById(R.id.linearlayoutBack);

        btnRandom = (FloatingActionButton)findViewById(R.id.fab);
        btnRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!_israndomShow){
                    linearlayoutBack.bringToFront();
                    linearlayoutBack.setVisibility(View.VISIBLE);
                    _israndomShow = true;
                }

                if(_countShowADS<4)
                    _countShowADS++;

                // Resetting before any animation starts means the end check counts from zero, and
                // dice not rolled add 0 to both the total and the saved row.
                tongLap = 0;
                LastDice_1 = 0;
                LastDice_2 = 0;
                LastDice_3 = 0;
                LastDice_4 = 0;
                txtvTongDice.setText("");
                btnRandom.startAnimation(aniRotate);
                // Stays disabled until the final onAnimationEnd of the roll re-enables it; the
                // results panel's tap handler checks it, so the panel cannot be dismissed
                // mid-roll.
                btnRandom.setEnabled(false);
                if(radio4.isChecked()){
                    diceQuantity = 4;
                    // Each die gets a random direction (±180°), a value of 1 or 2 for _axis, and
                    // 1 to 3 plays.
                    startAnimation(animation1, lnDice1, (FunctionRandom(1,2) == 1)?180:-180, FunctionRandom(1,2), FunctionRandom(1,3),1);
                    startAnimation(animation2, lnDice2, (FunctionRandom(1,2) == 1)?180:-180,FunctionRandom(1,2), FunctionRandom(1,3),2);
                    startAnimation(animation3, lnDice3, (FunctionRandom(1,2) == 1)?180:-180,FunctionRandom(1,2), FunctionRandom(1,3),3);
                    startAnimation(animation4, lnDice4, (FunctionRandom(1,2) == 1)?180:-180,FunctionRandom(1,2), FunctionRandom(1,3),4);
                }else if(radio3.isChecked()){
                    diceQuantity = 3;
                    startAnimation(animation1, lnDice1, (FunctionRandom(1,2) == 1)?180:-180, FunctionRandom(1,2), FunctionRandom(1,3),1);
                    startAnimation(animation2, lnDice2, (FunctionRandom(1,2) == 1)?180:-180,FunctionRandom(1,2), FunctionRandom(1,3),2);
                    startAnimation(animation3, lnDice3, (FunctionRandom(1,2) == 1)?180:-180,FunctionRandom(1,2), FunctionRandom(1,3),3);
                }else if(radio2.isChecked()){
                    diceQuantity = 2;
                    startAnimation(animation1, lnDice1, (FunctionRandom(1,2) == 1)?180:-180, FunctionRandom(1,2), FunctionRandom(1,3),1);
                    startAnimation(animation2, lnDice2, (FunctionRandom(1,2) == 1)?180:-180,FunctionRandom(1,2), FunctionRandom(1,3),2);
                }else if(radio1.isChecked()){
                    diceQuantity = 1;
                    startAnimation(animation1, lnDice1, (FunctionRandom(1,2) == 1)?180:-180, FunctionRandom(1,2), FunctionRandom(1,3),1);
                }

            }
        });

        linearlayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btnRandom.isEnabled()) {
                    // Trims history only when no roll is running. Example: with max id 100, rows
                    // with id below 75 are removed and ids 75 to 100 remain.
                    database.QueryData("DELETE FROM tblRandomDice WHERE id < (SELECT max(id) FROM tblRandomDice)-25");
                    linearlayoutBack.setVisibility(View.INVISIBLE);
                    _israndomShow = false;
                    // Tried on each dismissal; whether it shows depends on the checks inside.
                    ShowAds_TrungGian();
                }
            }
        });

        switchShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE hides the history list but keeps its layout space.
                if(switchShowTable.isChecked())
                    recyclerviewDice.setVisibility(View.VISIBLE);
                else
                    recyclerviewDice.setVisibility(View.INVISIBLE);
            }
        });

        EventRadioButton();
        Actiontoolbar();

        LoadAdmob();
        LoadAdmob_TrungGian();

        ////// Recycle View
        recyclerviewDice = (RecyclerView)findViewById(R.id.recyclerviewDice);
        recyclerviewDice.setHasFixedSize(true);
        recyclerviewDice.setLayoutManager(new LinearLayoutManager(this));
        diceArr = new ArrayList<>();
        // The adapter is given diceArr itself, so every later change to the list is followed by
        // notifyDataSetChanged.
        diceAdap = new diceAdapter(RandomDiceActivity.this, diceArr,DRAWABLE);
        recyclerviewDice.setAdapter(diceAdap);
        GetDiceFromLocal();
    }

    private void LoadAdmob() {
        // The banner starts hidden or shown only through the listener: GONE when loading fails,
        // VISIBLE when it loads.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mAdViewMainACT = (AdView) findViewById(R.id.adView_ACTDice);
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

    private void LoadAdmob_TrungGian() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.trungian_ad_unit_id));
        AdRequest adRequest_trungian = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest_trungian);
        // Requests a fresh ad after each close so isLoaded can be true again at a later check.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void ShowAds_TrungGian() {
        // All three must hold. Example: third roll, then dismiss the panel while an ad is loaded;
        // the count is 3, so it shows once. Otherwise only a debug line is logged.
        if (mInterstitialAd.isLoaded() && _countShowADS >= 3 && !_isadsShow) {
            mInterstitialAd.show();
            _isadsShow = true;
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    private void GetDiceFromLocal() {
        // Rows come newest first. Label count-i gives the newest the highest number: three rows
        // get labels 3, 2 and 1. Each result must have four '|'-separated integers, as the insert
        // in startAnimation writes; otherwise nextToken or parseInt throws.
        Cursor cursor = database.GetData("SELECT * FROM tblRandomDice ORDER BY id DESC LIMIT 25");
        int count = cursor.getCount();
        int i = 0;
        while(cursor.moveToNext()){
            StringTokenizer tk =new StringTokenizer(cursor.getString(2),"|");
            diceArr.add(new diceStructure(""+(count-i),""+cursor.getInt(1),Integer.parseInt(tk.nextToken()),Integer.parseInt(tk.nextToken()),Integer.parseInt(tk.nextToken()),Integer.parseInt(tk.nextToken())));
            i++;
        }
        cursor.close();
        diceAdap.notifyDataSetChanged();
    }

    private void Actiontoolbar(){
        setSupportActionBar(toolbarDice);
        // Shows the up arrow, whose click closes the activity rather than navigating to a parent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarDice.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With results showing, back returns to the dice without trimming the table; otherwise it
        // closes the screen.
        if(_israndomShow){
            linearlayoutFront.bringToFront();
            linearlayoutBack.setVisibility(View.INVISIBLE);
            _israndomShow = false;
            ShowAds_TrungGian();
        }
        else
            finish();
    }

    /**
     * These handlers only change which dice panels are visible. The number rolled is read from the
     * radio buttons when the roll button is clicked.
     */
    private void EventRadioButton(){
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnDice1.setVisibility(View.VISIBLE);
                lnDice2.setVisibility(View.GONE);
                lnDice3.setVisibility(View.GONE);
                lnDice4.setVisibility(View.GONE);
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnDice1.setVisibility(View.VISIBLE);
                lnDice2.setVisibility(View.VISIBLE);
                lnDice3.setVisibility(View.GONE);
                lnDice4.setVisibility(View.GONE);
            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnDice1.setVisibility(View.VISIBLE);
                lnDice2.setVisibility(View.VISIBLE);
                lnDice3.setVisibility(View.VISIBLE);
                lnDice4.setVisibility(View.GONE);
            }
        });
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnDice1.setVisibility(View.VISIBLE);
                lnDice2.setVisibility(View.VISIBLE);
                lnDice3.setVisibility(View.VISIBLE);
                lnDice4.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both bounds are inclusive: (1,3) gives nextInt(3)+1, so 1, 2 or 3. A new Random is made per
     * call, and max below min gives nextInt a non-positive bound, which throws.
     */
    private int FunctionRandom(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * _angle is the end rotation, _axis is passed to FlipCardAnimation, _lap is how many times the
     * flip plays, and diceNumber picks which image and LastDice field change.
     */
    private void startAnimation(FlipCardAnimation _animation, View view, int _angle, int _axis, int _lap, final int diceNumber) {
        // A passed-in animation is re-armed and restarted without adding to tongLap.
        if (_animation != null){
            _animation.setCanContentChange();
            view.startAnimation(_animation);
        }else {
            // Every die's plays are added synchronously inside the click handler, before any
            // animation can end on the main thread, so tongLap is complete when the end checks
            // run.
            tongLap = tongLap + _lap;
            final int centerY, centerX;
            // The pivot is the panel's centre at its current laid-out size.
            centerX = view.getWidth() / 2;
            centerY = view.getHeight() / 2;
            _animation = new FlipCardAnimation(0, _angle, centerX, centerY, _axis);
            _animation.setInterpolator(new AnticipateOvershootInterpolator());
            // Fewer plays run slower: 1 play lasts 2250 ms, 2 plays 1500 ms each (3000 total), and
            // 3 plays 750 ms each (2250 total).
            _animation.setDuration(750 * (4-_lap));
            _animation.setFillAfter(false);
            // A repeat count of _lap-1 plays the flip _lap times in all.
            _animation.setRepeatCount(_lap - 1);
            _animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each die's end callback runs, but only the one where num has reached tongLap
                    // finishes the roll. Example: plays of 2, 1 and 3 give tongLap 6, matched
                    // after six content changes.
                    if (num == tongLap) {
                        btnRandom.setEnabled(true);
                        num = 0;
                        // The face indices plus the dice count give the pip total. Example:
                        // indices 2, 0 and 5 with 3 dice give 7+3 = 10, the same as faces 3+1+6.
                        txtvTongDice.setText("" + (LastDice_1 + LastDice_2 + LastDice_3 + LastDice_4+diceQuantity));
                        // Stores face indices, not face values, with unrolled dice as 0.
                        database.QueryData("INSERT INTO tblRandomDice VALUES (null,'"+diceQuantity+"','"+LastDice_1+"|"+LastDice_2+"|"+LastDice_3+"|"+LastDice_4+"')");
                        // The button is enabled again, so a new roll may reset these fields before
                        // the row below is added: it takes this roll's values now.
                        final int quantity = diceQuantity, dice1 = LastDice_1, dice2 = LastDice_2, dice3 = LastDice_3, dice4 = LastDice_4;
                        // Runs on the main thread after 100 ms. Label size+1 continues the
                        // numbering from the loaded history.
                        mhandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                diceArr.add(0,new diceStructure((diceArr.size()+1) + "",quantity + "",dice1,dice2,dice3,dice4));
                                diceAdap.notifyDataSetChanged();
                                recyclerviewDice.smoothScrollToPosition(0);
                            }
                        },100);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Each repeat calls setCanContentChange on the same animation, the same call
                    // the non-null branch makes before a restart.
                    FlipCardAnimation flipCardAnimation = (FlipCardAnimation) animation;
                    flipCardAnimation.setCanContentChange();
                }
            });

            _animation.setOnContentChangeListener(new FlipCardAnimation.OnContentChangeListener() {
                @Override
                public void contentChange() {
                    // Each content change picks a new face for this die and adds one toward
                    // tongLap.
                    SetImageDiceForChange(diceNumber);
                    num++;
                }
            });
            view.startAnimation(_animation);
        }
    }

    private void SetImageDiceForChange(int _index) {
        // The 0–5 value is both the DRAWABLE index and the stored LastDice value. An _index
        // outside 1–4 picks a number but changes nothing.
        int _num = FunctionRandom(0,5);
        switch (_index) {
            case 1:
                imgvdice1.setBackgroundResource(DRAWABLE[_num]);
                LastDice_1 = _num;
                break;
            case 2:
                imgvdice2.setBackgroundResource(DRAWABLE[_num]);
                LastDice_2 = _num;
                break;
            case 3:
                imgvdice3.setBackgroundResource(DRAWABLE[_num]);
                LastDice_3 = _num;
                break;
            case 4:
                imgvdice4.setBackgroundResource(DRAWABLE[_num]);
                LastDice_4 = _num;
                break;
            default:
                break;
        }
    }

}
