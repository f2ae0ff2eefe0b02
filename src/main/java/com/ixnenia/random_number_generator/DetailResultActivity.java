/*
 * Shows the stored details of one earlier generation run as a read-only screen. onCreate builds
 * the views, a five-column grid bound to an adapter over mresultArray, the toolbar with a back
 * arrow and a banner ad. GetDataFromOther then reads the idrun extra from the launching Intent and
 * looks up its tblIDRun row to fill the fields, checkboxes and date. It then loads that run's
 * tblResult rows into mresultArray and refreshes the adapter. The adapter has to be attached
 * before that load, because the list it shows is the same list the load fills.
 */
package com.ixnenia.random_number_generator;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixnenia.random_number_generator.Adapter.resultAdapter;
import com.ixnenia.random_number_generator.Structure.resultStructure;
import com.ixnenia.random_number_generator.clsSqlite.Database;

import java.util.ArrayList;

public class DetailResultActivity extends AppCompatActivity {

    // Database
    Database database;

    // EditText
    EditText edtidRunRandom, edtmin, edtmax, edtquantity;

    // CheckBox
    CheckBox swtRepeat, swt00x, swtEven, swtOdd;

    // RecyclerView
    RecyclerView rclv;

    // resultAdapter
    resultAdapter mresultAdapter;
    ArrayList<resultStructure> mresultArray;


    // AdMob
    AdView mAdViewMainACT;

    //relativeLayout
    RelativeLayout lndetail;

    // Toolbar
    Toolbar tb;

    // TextView
    TextView txtvdetaildate;

    boolean _isRandom = true;
    boolean _isRepeat = false;
    boolean _is00x = false;
    boolean _isEven = false;
    boolean _isOdd = false;

    /**
     * Setup runs in a fixed order: views and adapter first, then toolbar and ads, and only then
     * the database load that writes into them. Calling GetDataFromOther earlier would touch fields
     * that are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_result);

        //khởi tạo database
        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);

        // Anh xạ EditText
        edtidRunRandom = (EditText)findViewById(R.id.idRunRandom);
        edtidRunRandom.setTextColor(Color.BLACK);
        edtmin = (EditText)findViewById(R.id.edittextmin);
        // The detail fields only display the stored run, so text fields are disabled and
        // checkboxes made unclickable. Text is forced to black so the disabled fields stay
        // readable.
        edtmin.setEnabled(false);
        edtmin.setTextColor(Color.BLACK);
        edtmax = (EditText)findViewById(R.id.edittextmax);
        edtmax.setEnabled(false);
        edtmax.setTextColor(Color.BLACK);
        edtquantity = (EditText)findViewById(R.id.edittextquantity);
        edtquantity.setEnabled(false);
        edtquantity.setTextColor(Color.BLACK);

        swtRepeat = (CheckBox)findViewById(R.id.switchRepeat);
        // setClickable(false) blocks taps, while setChecked in GetDataFromOther can still set the
        // state.
        swtRepeat.setClickable(false);
        swt00x = (CheckBox)findViewById(R.id.switch00x);
        swt00x.setClickable(false);
        swtEven = (CheckBox)findViewById(R.id.switchEven);
        swtEven.setClickable(false);
        swtOdd = (CheckBox)findViewById(R.id.switchOdd);
        swtOdd.setClickable(false);

        txtvdetaildate = (TextView)findViewById(R.id.textviewDetailDate);

        // Anh xạ RecyclerView
        rclv = (RecyclerView)findViewById(R.id.recyclerviewshowresult);

        // Ánh xạ Tolbar
        tb = (Toolbar)findViewById(R.id.toolbarshowresult);
        // Set background color
        tb.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary));

        // Khởi tạo mang và adapter
        mresultArray = new ArrayList<resultStructure>();
        // The adapter keeps mresultArray, so rows added to it later appear once
        // notifyDataSetChanged is called.
        mresultAdapter = new resultAdapter(getApplication(),mresultArray);

        // Set RecyclerView
        rclv.setHasFixedSize(true);
        // Results are laid out five per row; for example, 12 results fill two full rows and two
        // cells of a third.
        rclv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        rclv.setAdapter(mresultAdapter);

        // Gọi Action Toolbar
        Actiontoolbar();

        // Gọi hàm LoadADmob
        LoadAdmob();
        
        // Lấy danh sách rs từ Activity khác
        GetDataFromOther();

    }

    /**
     * The banner is shown only once an ad arrives and set to GONE on failure, so a failed load
     * takes no layout space.
     */
    private void LoadAdmob() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        // LOAD ID của quảng cáo
        mAdViewMainACT = (AdView)findViewById(R.id.adView_ACTDetailResult);
        // LOAD quảng cáo
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewMainACT.loadAd(adRequest);
        mAdViewMainACT.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdViewMainACT.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdViewMainACT.setVisibility(View.GONE);
            }
        });
    }

    private void GetDataFromOther(){
        // Nhận idrun từ Intent

        String idrun = getIntent().getStringExtra("idrun");
        // String.valueOf turns a missing extra into the text "null". sqlEscapeString wraps the
        // value in single quotes with any inner quotes doubled, so 7 becomes '7', and it enters
        // both queries as a string literal.
        String idrunLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(idrun));

        // Cursor hứng dữ liệu được select outTable
        Cursor cursorrandom = database.GetData("SELECT * FROM tblIDRun WHERE idrun=" + idrunLiteral);

        // If no tblIDRun row matches, the fields stay empty and tblResult is never queried.
        if (cursorrandom.moveToFirst()){
            // SELECT * follows tblIDRun's column order as created in MainActivity: 1 name, 2 min,
            // 3 max, 4 quantity, 5 to 8 the repeat, zero, even and odd flags stored as 1 for on,
            // and 9 importDate.
            edtidRunRandom.setText(cursorrandom.getString(1) + "");
            edtmin.setText(cursorrandom.getInt(2) + "");
            edtmax.setText(cursorrandom.getInt(3) + "");
            edtquantity.setText(cursorrandom.getInt(4) + "");
            swtRepeat.setChecked(cursorrandom.getInt(5) == 1);
            swt00x.setChecked(cursorrandom.getInt(6) == 1);
            swtEven.setChecked(cursorrandom.getInt(7) == 1);
            swtOdd.setChecked(cursorrandom.getInt(8) == 1);
            // Only the first ten characters of importDate are shown, so the stored text must have
            // at least ten characters or substring throws.
            txtvdetaildate.setText(cursorrandom.getString(9).substring(0, 10) + "");

            // Cursor hứng dữ liệu được select outTable
            Cursor cursor = database.GetData("SELECT * FROM tblResult WHERE idrun=" + idrunLiteral + " ORDER BY idresult ASC");

            while (cursor.moveToNext()){
                // tblResult's column 1 is idresult, 2 is result and 4 is importDate. Rows arrive
                // sorted by idresult, so the grid keeps that order.
                mresultArray.add(new resultStructure(cursor.getInt(1)+"",cursor.getString(2)+"", cursor.getString(4)));
            }
            // The adapter is refreshed once after the whole loop rather than once per row.
            mresultAdapter.notifyDataSetChanged();
            cursor.close();
        }
        cursorrandom.close();

    }

    private void Actiontoolbar(){
        // Đưa Toolbar lên làm ActionBar
        setSupportActionBar(tb);
        //Hiển thị mũi tên Back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sự kiện click cho mũi tên back
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes this screen.
                finish();
            }
        });
    }

}
