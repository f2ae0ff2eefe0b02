/*
 * Lets the user keep named lists of entries in SQLite and draw a random entry from the selected
 * list with a card-flip animation. onCreate creates tblRandomList (one row per list) and
 * tblDetailList (entries linked to a list through idList), and seeds a default list when none
 * exists. GetListToSpinner fills the spinner and namelistArr; selecting a spinner entry triggers
 * GetDataByList, which fills nameDetaillistArr for the recycler. The floating button flips a
 * ViewFlipper five times on a timed schedule and writes a random entry on the last flip. Menu
 * actions write to the database and then reload these arrays, and closing a result may show an
 * interstitial ad.
 */
package com.ixnenia.random_number_generator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ixnenia.random_number_generator.Adapter.namelistAdapter;
import com.ixnenia.random_number_generator.Animation.AnimationFactory;
import com.ixnenia.random_number_generator.Animation.FlipCardAnimation;
import com.ixnenia.random_number_generator.Structure.namelistStructure;
import com.ixnenia.random_number_generator.Util.CheckConnection;
import com.ixnenia.random_number_generator.Util.StyleSetting;
import com.ixnenia.random_number_generator.clsSqlite.Database;

import java.util.ArrayList;
import java.util.Random;

public class RandomListActivity extends AppCompatActivity {
    ViewFlipper viewflipper, viewflipper1;
    TextView txtvFirst, txtvSecond;
    FloatingActionButton fab;
    /**
     * Picks which face is written before the next flip: txtvFirst and cardFront when true,
     * txtvSecond and cardBack when false. It is toggled after every flip, and each draw flips five
     * times, so a draw starting at false ends at true.
     */
    boolean _isTextView1 = false;
    /**
     * True while the result panel (linearlayoutBack) is in front; the card click and the back key
     * use it to decide whether to close the panel or leave.
     */
    boolean _israndomShow = false;
    /**
     * Set once the interstitial has been shown, and nothing in this class clears it, so
     * ShowAds_TrungGian shows at most one interstitial per activity instance.
     */
    boolean _isadsShow = false;
    /**
     * Index into StyleSetting.DRAWABLESTYLE_BOARD; FunctionRandom(0, 5) sets it, so that array
     * needs at least six entries.
     */
    int _styleBoard = 0;
    AdView mAdViewMainACT;
    InterstitialAd mInterstitialAd;
    /**
     * Counts draws up to a cap of 4; ShowAds_TrungGian needs at least 3 before it shows an
     * interstitial.
     */
    int _countShowADS = 0;

    LinearLayout linearlayoutFront, linearlayoutBack;
    FrameLayout cardFront, cardBack;
    RelativeLayout linearStyle;
    Toolbar toolbarrabdomlist;

    Spinner spinnerlist;
    RecyclerView recyclerviewnamelist;

    Database database;
    FlipCardAnimation animation;

    ArrayList<namelistStructure> namelistArr;
    ArrayList<namelistStructure> nameDetaillistArr;
    namelistAdapter namelistAdapt;

    Animation aniRotate;

    /**
     * Spinner labels, kept index-parallel with namelistArr, so the spinner position also indexes
     * namelistArr.
     */
    private String[] array_spinner;
    ArrayAdapter spinnerArrayAdapter;

    /**
     * Builds the schema and seed data before any view reads the database, then wires the views and
     * listeners; the layout must already be set for the findViewById calls to work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_list);

        // Opens the app database, file dbrandomnumber.sqlite, schema version 1; every query in
        // this class goes through this helper.
        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);
        database.QueryData("CREATE TABLE IF NOT EXISTS tblRandomList(id INTEGER PRIMARY KEY AUTOINCREMENT, nameList VARCHAR(200), list VARCHAR(1000))");
        database.QueryData("CREATE TABLE IF NOT EXISTS tblDetailList(id INTEGER PRIMARY KEY AUTOINCREMENT,idList INTEGER, list VARCHAR(1000))");

        // Seeds only when tblRandomList is empty. The detail rows use idList '1', the id the first
        // insert receives in a new table, so the default list holds the entries 1 to 10.
        Cursor c = database.GetData("SELECT count(id) FROM tblRandomList");
        c.moveToFirst();
        if (c.getInt(0) == 0) {
            database.QueryData("INSERT INTO tblRandomList VALUES(null,'1 -> 10','')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','1')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','2')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','3')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','4')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','5')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','6')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','7')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','8')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','9')");
            database.QueryData("INSERT INTO tblDetailList VALUES(null,'1','10')");
        }
        c.close();

        cardFront = (FrameLayout) findViewById(R.id.card_front);
        cardBack = (FrameLayout) findViewById(R.id.card_back);
        linearlayoutFront = (LinearLayout) findViewById(R.id.linearlayoutFront);
        linearlayoutBack = (LinearLayout) findViewById(R.id.linearlayoutBack);
        // Puts the input side on top; the result side stays invisible until the first draw brings
        // it forward.
        linearlayoutFront.bringToFront();

        linearlayoutBack.setVisibility(View.INVISIBLE);

        viewflipper = (ViewFlipper) findViewById(R.id.viewfliperDialogRandomList);
        txtvFirst = (TextView) findViewById(R.id.txtvFirst);
        txtvSecond = (TextView) findViewById(R.id.txtvSecond);

        toolbarrabdomlist = (Toolbar) findViewById(R.id.toolbarRandomList);
        toolbarrabdomlist.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        aniRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clock);

        spinnerlist = (Spinner) findViewById(R.id.spinnerlist);
        recyclerviewnamelist = (RecyclerView) findViewById(R.id.recyclerviewNamelist);

        recyclerviewnamelist.setHasFixedSize(true);
        namelistArr = new ArrayList<>();
        nameDetaillistArr = new ArrayList<>();

        // The adapter keeps this exact list object, so the code only clears, adds to or removes
        // from nameDetaillistArr and then notifies; assigning a new list would detach the
        // recycler.
        namelistAdapt = new namelistAdapter(RandomListActivity.this, nameDetaillistArr);
        recyclerviewnamelist.setLayoutManager(new LinearLayoutManager(RandomListActivity.this));
        recyclerviewnamelist.setAdapter(namelistAdapt);

        LoadAdmob();
        LoadAdmob_TrungGian();
        // Loads the lists into the spinner; the selected list's entries arrive through the
        // spinner's selection listener, not in this call.
        GetListToSpinner();

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            // Runs one draw. Flips start at 0, 400, 750, 1150 and 1550 ms after the press. The
            // first four flips last 200 ms and show blank faces; the last lasts 1000 ms and shows
            // the chosen entry.
            @Override

            public void onClick(View v) {
                // The first press brings the result panel forward, even when the list turns out to
                // be empty.
                if (!_israndomShow) {
                    linearlayoutBack.bringToFront();
                    linearlayoutBack.setVisibility(View.VISIBLE);
                    _israndomShow = true;
                }
                // With no entries nothing animates, and FunctionRandom(0, -1) would call
                // nextInt(0) and throw.
                if (nameDetaillistArr.size() == 0) {
                    CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_no_item));
                } else {

                    if (_countShowADS < 4) {
                        _countShowADS++;
                    }

                    // The button stays disabled until the final runnable re-enables it; the card
                    // click checks isEnabled, so the panel cannot close mid-animation and a second
                    // draw cannot overlap this one.
                    fab.setEnabled(false);
                    fab.startAnimation(aniRotate);

                    // Gives the face about to flip the previous board style, so the first flip
                    // starts from the style the user last saw.
                    if (_isTextView1)
                        cardFront.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);
                    else cardBack.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);

                    // Chooses the style for the final face now; the 1550 ms runnable applies it
                    // together with the entry text.
                    _styleBoard = FunctionRandom(0, 5);

                    if (_isTextView1) txtvFirst.setText("");
                    else txtvSecond.setText("");

                    AnimationFactory.flipTransition(viewflipper, AnimationFactory.FlipDirection.BOTTOM_TOP, 200);
                    _isTextView1 = !_isTextView1;

                    // All delays are counted from this press, not from the previous flip, so
                    // changing one delay does not move the later ones.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (_isTextView1) txtvFirst.setText("");
                            else txtvSecond.setText("");
                            AnimationFactory.flipTransition(viewflipper, AnimationFactory.FlipDirection.BOTTOM_TOP, 200);
                            _isTextView1 = !_isTextView1;
                        }
                    }, 400);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            AnimationFactory.flipTransition(viewflipper, AnimationFactory.FlipDirection.BOTTOM_TOP, 200);
                            _isTextView1 = !_isTextView1;
                        }
                    }, 400 + 350);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            AnimationFactory.flipTransition(viewflipper, AnimationFactory.FlipDirection.BOTTOM_TOP, 200);
                            _isTextView1 = !_isTextView1;
                        }
                    }, 400 + 750);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Chooses an index across the whole current list; with 10 entries,
                            // FunctionRandom(0, 9) returns 0 to 9 inclusive.
                            int x = FunctionRandom(0, nameDetaillistArr.size() - 1);
                            if (_isTextView1) {
                                txtvFirst.setText(nameDetaillistArr.get(x).getList());
                                cardFront.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);
                            } else {
                                txtvSecond.setText(nameDetaillistArr.get(x).getList());
                                cardBack.setBackgroundResource(StyleSetting.DRAWABLESTYLE_BOARD[_styleBoard]);
                            }
                            fab.setEnabled(true);
                            // The longer 1000 ms flip makes the final reveal visibly slower than
                            // the four blank flips before it.
                            AnimationFactory.flipTransition(viewflipper, AnimationFactory.FlipDirection.BOTTOM_TOP, 1000);
                            _isTextView1 = !_isTextView1;
                        }
                    }, 400 + 400 + 750);
                }
            }
        });


        // A tap on the card closes the result panel only when no draw is running, and then gives
        // the interstitial a chance to show.
        viewflipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fab.isEnabled()) {
                    linearlayoutFront.bringToFront();
                    linearlayoutBack.setVisibility(View.INVISIBLE);
                    _israndomShow = false;
                    ShowAds_TrungGian();
                }
            }
        });
        Actiontoolbar();
    }

    /**
     * Loads a banner ad. The view is hidden when loading fails and shown once an ad loads, so a
     * failed load leaves no empty space.
     */
    private void LoadAdmob() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mAdViewMainACT = (AdView) findViewById(R.id.adView_ACTRandomList);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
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

    /**
     * Prepares the interstitial, and loads a new one each time an ad is closed so the object holds
     * a loaded ad again.
     */
    private void LoadAdmob_TrungGian() {
        MobileAds.initialize(RandomListActivity.this, getResources().getString(R.string.admob_app_id));
        mInterstitialAd = new InterstitialAd(RandomListActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.trungian_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void ShowAds_TrungGian() {
        // Shows an ad only when one is loaded, at least three draws have been counted and none has
        // been shown yet; any other case only logs.
        if (mInterstitialAd.isLoaded() && _countShowADS >= 3 && !_isadsShow) {
            mInterstitialAd.show();
            _isadsShow = true;
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_random_list, menu);
        return true;
    }

    /**
     * The list action opens a popup of list commands anchored to the toolbar item's view. The add
     * action opens a dialog that adds entries to the list selected in the spinner.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_action_list:
                View v = findViewById(R.id.menu_action_list);
                PopupMenu popup = new PopupMenu(getApplicationContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_editlist, popup.getMenu());
                popup.setOnMenuItemClickListener(new MenuListClickListener());
                popup.show();
                break;
            case R.id.menu_add_item:
                final Dialog dsbh = new Dialog(RandomListActivity.this);
                dsbh.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dsbh.setContentView(R.layout.dialog_thembaihoc);
                LinearLayout linearDialog = (LinearLayout) dsbh.findViewById(R.id.linearDialog);
                TextInputLayout inputLayout1 = (TextInputLayout) dsbh.findViewById(R.id.inputLayout1);

                final EditText edtbh = (EditText) dsbh.findViewById(R.id.edtBaihocDialogBH);
                final Button btnAddCls_tab1 = (Button) dsbh.findViewById(R.id.btnSaveDialogBH);
                Button btnCancelDialogBH = (Button) dsbh.findViewById(R.id.btnCancelDialogBH);
                Button btnSaveCloseDialogBH = (Button) dsbh.findViewById(R.id.btnSaveCloseDialogBH);

                inputLayout1.setHint(getResources().getString(R.string.text_new_item_list));
                // Save keeps the dialog open and clears the field so several entries can be added
                // in a row; the save-and-close button adds one entry and dismisses.
                btnAddCls_tab1.setText("SAVE");
                edtbh.requestFocus();
                dsbh.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                btnAddCls_tab1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edtbh.getText().length() > 0) {
                            // Single quotes are doubled so the text stays one SQL string literal;
                            // for example, Tom's becomes Tom''s. The entry is filed under the id
                            // of the list at the spinner's current position.
                            database.QueryData("INSERT INTO tblDetailList VALUES (null,'" + namelistArr.get(spinnerlist.getSelectedItemPosition()).getId() + "','" + edtbh.getText().toString().replace("'", "''") + "')");
                            // Reloads the entries from the database, so the new row appears at the
                            // top, since GetDataByList sorts by id descending.
                            GetDataByList();
                            edtbh.setText("");
                        } else
                            CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_item_empty));
                    }
                });
                btnSaveCloseDialogBH.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (edtbh.getText().length() > 0) {
                            database.QueryData("INSERT INTO tblDetailList VALUES (null,'" + namelistArr.get(spinnerlist.getSelectedItemPosition()).getId() + "','" + edtbh.getText().toString().replace("'", "''") + "')");
                            GetDataByList();
                            dsbh.dismiss();
                        } else
                            CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_item_empty));
                    }
                });

                btnCancelDialogBH.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dsbh.dismiss();
                    }
                });
                dsbh.show();
                break;
        }

        return true;
    }

    /**
     * Installs the toolbar as the action bar; the navigation listener closes the activity instead
     * of sending an up navigation.
     */
    private void Actiontoolbar() {
        setSupportActionBar(toolbarrabdomlist);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Show Button Back
        toolbarrabdomlist.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The first back press closes an open result panel and may show the interstitial; a back press
     * with no panel showing finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (_israndomShow) {
            linearlayoutFront.bringToFront();
            linearlayoutBack.setVisibility(View.GONE);
            _israndomShow = false;
            ShowAds_TrungGian();
        } else finish();
    }

    /**
     * Returns a value in [min, max] with both ends included; for min 0 and max 5 it computes
     * nextInt(6) + 0, giving 0 to 5. When max < min the bound is 0 or negative and nextInt throws.
     */
    private int FunctionRandom(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Plays a circular reveal on the dialog's back layout. The circle is centred horizontally on
     * the fab and at the fab's bottom edge plus 56 px. The end radius is the view's diagonal, so a
     * 300 by 400 view reaches 500.
     */
    private void revealShow(View dialogView, boolean b, final Dialog dialog) {

        final View view = dialogView.findViewById(R.id.linearlayoutBack);

        int w = view.getWidth();
        int h = view.getHeight();

        int endRadius = (int) Math.hypot(w, h);

        int cx = (int) (fab.getX() + (fab.getWidth() / 2));
        int cy = (int) (fab.getY()) + fab.getHeight() + 56;

        // When true, the view grows from radius 0; when false, it shrinks to 0, and only after the
        // animation ends are the dialog dismissed and the view hidden.
        if (b) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, endRadius);

            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(700);
            revealAnimator.start();

        } else {

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx, cy, endRadius, 0);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dialog.dismiss();
                    view.setVisibility(View.INVISIBLE);


                }
            });
            anim.setDuration(700);
            anim.start();

        }

    }

    /**
     * Replaces the contents of nameDetaillistArr with the entries of the list at the spinner's
     * current position, newest first. This needs namelistArr to hold a row at that position.
     */
    void GetDataByList() {
        nameDetaillistArr.clear();
        Cursor c = database.GetData("SELECT * FROM tblDetailList WHERE idList='" + namelistArr.get(spinnerlist.getSelectedItemPosition()).getId() + "' ORDER BY id DESC");
        while (c.moveToNext()) {
            nameDetaillistArr.add(new namelistStructure(c.getInt(0), c.getString(1), c.getString(2)));
        }
        c.close();
        namelistAdapt.notifyDataSetChanged();
    }

    /**
     * Reads the ten newest lists; namelistArr and array_spinner are filled in the same loop, so
     * each index names the same list in both.
     */
    private void GetListToSpinner() {
        Cursor c = database.GetData("SELECT * FROM tblRandomList ORDER BY id DESC LIMIT 10");
        namelistArr.clear();
        array_spinner = new String[c.getCount()];
        int index = 0;
        while (c.moveToNext()) {
            namelistArr.add(new namelistStructure(c.getInt(0), c.getString(1), c.getString(2)));
            array_spinner[index] = c.getString(1);
            index++;
        }
        c.close();

        // A new adapter is created on every call because array_spinner is a new array; the old
        // adapter would still point at the old array.
        spinnerArrayAdapter = new MyAdapter(getApplicationContext(), R.layout.spinner_items, array_spinner);
        spinnerlist.setAdapter(spinnerArrayAdapter);

        namelistAdapt.notifyDataSetChanged();
        // Each selection, including the initial one made after a new adapter is set, reloads the
        // entries of the chosen list.
        spinnerlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GetDataByList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Removes one entry by its row id, then drops it from the in-memory list at the same position
     * instead of reloading, so the recycler order is kept.
     */
    public void DeleteItemDetailList(int position) {
        database.QueryData("DELETE FROM tblDetailList WHERE id='" + nameDetaillistArr.get(position).getId() + "'");
        nameDetaillistArr.remove(position);
        namelistAdapt.notifyDataSetChanged();
    }

    /**
     * Shared dialog for naming a list: with _isupdate it renames the selected list, otherwise it
     * creates a list; the save-and-close button is hidden because a list is named once.
     */
    private void DialogAddNameList(final boolean _isupdate) {
        final Dialog dsbh = new Dialog(RandomListActivity.this);
        dsbh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dsbh.setContentView(R.layout.dialog_thembaihoc);
        LinearLayout linearDialog = (LinearLayout) dsbh.findViewById(R.id.linearDialog);
        TextInputLayout inputLayout1 = (TextInputLayout) dsbh.findViewById(R.id.inputLayout1);

        final EditText edtbh = (EditText) dsbh.findViewById(R.id.edtBaihocDialogBH);
        final Button btnAddCls_tab1 = (Button) dsbh.findViewById(R.id.btnSaveDialogBH);
        Button btnCancelDialogBH = (Button) dsbh.findViewById(R.id.btnCancelDialogBH);
        Button btnSaveCloseDialogBH = (Button) dsbh.findViewById(R.id.btnSaveCloseDialogBH);

        btnSaveCloseDialogBH.setVisibility(View.GONE);
        btnAddCls_tab1.setText("SAVE");
        if (_isupdate) {
            inputLayout1.setHint(getResources().getString(R.string.text_rename_list));
            edtbh.setText(spinnerlist.getSelectedItem().toString());
        } else
            inputLayout1.setHint(getResources().getString(R.string.text_new_name_list));
        edtbh.requestFocus();
        dsbh.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        btnAddCls_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtbh.getText().length() > 0) {
                    if (_isupdate) {
                        // A rename updates the table and the spinner label in place, so the
                        // spinner position and the loaded entries stay as they are.
                        database.QueryData("UPDATE tblRandomList SET nameList='" + edtbh.getText().toString().replace("'", "''") + "' WHERE id='" + namelistArr.get(spinnerlist.getSelectedItemPosition()).getId() + "'");
                        array_spinner[spinnerlist.getSelectedItemPosition()] = edtbh.getText().toString();
                        spinnerArrayAdapter.notifyDataSetChanged();
                    } else {
                        // The new row's id is then read back with max(id), which is the row just
                        // inserted because ids only grow under AUTOINCREMENT.
                        database.QueryData("INSERT INTO tblRandomList VALUES(null,'" + edtbh.getText().toString().replace("'", "''") + "','')");
                        Cursor c = database.GetData("SELECT max(id) FROM tblRandomList");
                        c.moveToFirst();
                        // Each new list starts with one sample entry so a draw on it has something
                        // to pick.
                        database.QueryData("INSERT INTO tblDetailList VALUES(null,'" + c.getInt(0) + "','" + getResources().getString(R.string.text_item_list_sample) + "')");
                        c.close();

                        // Reloading the spinner resets its adapter, and the selection listener
                        // then loads the entries of the newly selected list.
                        GetListToSpinner();
                    }
                    dsbh.dismiss();
                } else {
                    CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_list_empty));
                }
            }
        });


        btnCancelDialogBH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dsbh.dismiss();
            }
        });
        dsbh.show();
    }

    public void SWITCHINGLIST() {
    }

    /**
     * Runs a flip on container: it reuses a given FlipCardAnimation after marking its content as
     * changeable, or builds one that turns from 0 to toDegrees around the container's centre.
     */
    private void startAnimation(FlipCardAnimation animation, View container, int toDegrees) {
        if (animation != null) {
            animation.setCanContentChange();
            container.startAnimation(animation);
        } else {
            float centerX = container.getWidth() / 2.0f;
            float centerY = container.getHeight() / 2.0f;

            FlipCardAnimation flipAnimator = new FlipCardAnimation(0, toDegrees, centerX, centerY, 0);
            flipAnimator.setInterpolator(new AnticipateOvershootInterpolator());
            flipAnimator.setDuration(1000);
            flipAnimator.setFillAfter(true);

            // A repeat count of 4 plays the 1000 ms flip five times; the start and end toasts fire
            // once around the whole run.
            flipAnimator.setRepeatCount(4);

            flipAnimator.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    CheckConnection.showToast_Short(getApplicationContext(), "start");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    CheckConnection.showToast_Short(getApplicationContext(), "stop");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            flipAnimator.setOnContentChangeListener(new FlipCardAnimation.OnContentChangeListener() {
                @Override
                public void contentChange() {


                }
            });

            container.startAnimation(flipAnimator);


        }
    }

    /**
     * Handles the list popup: add a list, rename the selected list, or delete it. Each action acts
     * on the spinner's current position.
     */
    class MenuListClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_list_item_addnew:
                    // GROUP BY id returns one row per list, so the cursor's row count is the
                    // number of lists.
                    Cursor c = database.GetData("SELECT count(id) FROM tblRandomList GROUP BY id");
                    int countList = c.getCount();
                    c.close();
                    // Ten lists at most, which matches LIMIT 10 in GetListToSpinner, so every list
                    // can appear in the spinner.
                    if (countList >= 10) {
                        CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_list_limit));
                        return true;
                    } else {
                        DialogAddNameList(false);
                        return true;
                    }

                case R.id.menu_list_item_edit:
                    DialogAddNameList(true);
                    return true;
                case R.id.menu_list_item_delete:
                    // The last remaining list cannot be deleted, so the spinner and namelistArr
                    // keep at least one row for GetDataByList to index.
                    if (namelistArr.size() == 1) {
                        CheckConnection.showToast_Short(getApplicationContext(), getResources().getString(R.string.show_text_list_1));
                        return true;
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(RandomListActivity.this);
                        String _namelist1 = spinnerlist.getSelectedItem().toString();
                        builder.setMessage(getResources().getString(R.string.show_text_delete_list) + " " + _namelist1 + " ?");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Entries are deleted before their list, using the same id, and
                                // the spinner is then rebuilt from what remains.
                                database.QueryData("DELETE FROM tblDetailList WHERE idList='" + namelistArr.get(spinnerlist.getSelectedItemPosition()).getId() + "'");
                                database.QueryData("DELETE FROM tblRandomList WHERE id='" + namelistArr.get(spinnerlist.getSelectedItemPosition()).getId() + "'");
                                GetListToSpinner();
                                CheckConnection.showToast_Short(getApplication(), getResources().getString(R.string.show_text_reconfirm_delete));
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return true;
                    }
            }
            return false;

        }
    }

    /**
     * Spinner adapter whose drop-down rows are drawn from array_spinner with the spinner_items
     * layout.
     */
    public class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // Inflates a new row for each call, ignoring cnvtView, so the highlight colour set
            // below never carries over to another position.
            View mySpinner = getLayoutInflater().inflate(R.layout.spinner_items, null);

            TextView main_text = (TextView) mySpinner.findViewById(R.id.txtvspinneritem);
            main_text.setText(array_spinner[position]);

            // Highlight the currently selected list in the drop-down
            if (position == spinnerlist.getSelectedItemPosition())
                main_text.setTextColor(Color.parseColor("#ff8800"));

            else main_text.setTextColor(Color.BLACK);

            return mySpinner;
        }
    }
}
