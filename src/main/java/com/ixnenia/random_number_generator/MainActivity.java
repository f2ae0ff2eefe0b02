/*
 * Serves as the start screen. It makes sure the three SQLite tables exist, fills a vertical list
 * with five fixed entries from string resources, reads the saved style number, and sets up the
 * toolbar, options menu and banner ad. The style lives as a single row in tblStyle. onCreate reads
 * it into _idstyle, SaveStyle writes it back by updating or inserting that row, and SenStyle hands
 * it out shifted down by one. Back must be pressed twice within two seconds to leave.
 */
package com.ixnenia.random_number_generator;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixnenia.random_number_generator.Adapter.itemAdapter;
import com.ixnenia.random_number_generator.Structure.itemStructure;
import com.ixnenia.random_number_generator.Util.CheckConnection;
import com.ixnenia.random_number_generator.clsSqlite.Database;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    // Chọn kiểu Item
    int _idstyle = 1;

    // Nút bấm
    boolean doubleBackToExitPressedOnce = false;

    // Database
    Database database;

    // RelativeLayout
    RelativeLayout lnmain;

    // AdMob
    AdView mAdViewMainACT;

    // Toolbar
    Toolbar tb;

    // RecyclerView
    RecyclerView recyclerviewItem;

    // itemAdapter
    itemAdapter itemAdap;
    /**
     * This list is shared with itemAdap. The five entries are added after the adapter is attached
     * and become visible through the notifyDataSetChanged that follows.
     */
    ArrayList<itemStructure> itemArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //khởi tạo database
        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);

        // Tạo bảng Style
        String tableStyle = "CREATE TABLE IF NOT EXISTS tblStyle(idstyle INTERGER)";
        // CREATE TABLE IF NOT EXISTS does nothing once a table exists, so onCreate can run these
        // statements on every launch. They run before the style query below reads tblStyle.
        database.QueryData(tableStyle);

        // Tạo bảng IDRUN
        String tableIDRUN = "CREATE TABLE IF NOT EXISTS tblIDRun(idrun INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(200),minvalue INTERGER, maxvalue INTEGER, quantity INTEGER,norepeat INTEGER,addzero INTEGER,even INTEGER,obb INTEGER, importDate DATETIME)";
        database.QueryData(tableIDRUN);
        // Tạo bảng Result
        String tableResult = "CREATE TABLE IF NOT EXISTS tblResult(id INTEGER PRIMARY KEY AUTOINCREMENT, idresult INTEGER,result VARCHAR(200),idrun INTEGER, importDate DATETIME)";
        // tblIDRun holds one row per run and tblResult one row per generated value, linked through
        // idrun. DetailResultActivity reads both with SELECT * and relies on this column order.
        database.QueryData(tableResult);

        // Ánh xạ
        tb = (Toolbar)findViewById(R.id.toolbarmain);

        // Set BackGround Toolbar
        tb.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary));

        // Anh xạ RecyclerView
        recyclerviewItem = (RecyclerView)findViewById(R.id.recyclerviewItem);

        // Khởi tạo mang và Adapter
        itemArr = new ArrayList<itemStructure>();
        itemAdap = new itemAdapter(MainActivity.this,itemArr);

        // Set RecyclerView
        recyclerviewItem.setHasFixedSize(true);
        recyclerviewItem.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewItem.setAdapter(itemAdap);

        // Tạo giá trị cho danh sách
        itemArr.add(new itemStructure(0, getResources().getString(R.string.title_item_1), "0", getResources().getString(R.string.sub_title_item_1)));
        itemArr.add(new itemStructure(1, getResources().getString(R.string.title_item_2), "1", getResources().getString(R.string.sub_title_item_2)));
        itemArr.add(new itemStructure(2, getResources().getString(R.string.title_item_3), "2", getResources().getString(R.string.sub_title_item_3)));
        itemArr.add(new itemStructure(3, getResources().getString(R.string.title_item_4), "3", getResources().getString(R.string.sub_title_item_4)));
        itemArr.add(new itemStructure(4, getResources().getString(R.string.title_item_5), "4", getResources().getString(R.string.sub_title_item_5)));

        // Cập nhật
        itemAdap.notifyDataSetChanged();

        // Load Style from Database
        Cursor cursor = database.GetData("SELECT idstyle from tblStyle LIMIT 1");

        // With an empty tblStyle, _idstyle keeps its default of 1.
        if (cursor.moveToFirst()){
            _idstyle = cursor.getInt(0);
        }
        cursor.close();

        // Khai báo Action Bar
        ActionBar();

        // Gọi hàm LoadAdmob();
        LoadAdmob();
    }

    private void LoadAdmob() {
        // Uses the same banner logic as the detail screen: visible on load, GONE on failure.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        // LOAD ID của quảng cáo
        mAdViewMainACT = (AdView)findViewById(R.id.adView_mainACT);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Tạo Menu cho ActionBar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu Khởi tạo cho xml
        getMenuInflater().inflate(R.menu.nav_menu_main, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    // Khởi tạo ActionBar
    private void ActionBar(){
        setSupportActionBar(tb);
    }

    // Sự kiện Onclick MenuItem
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the more item opens an external page, through ACTION_VIEW. Returning true for every
        // item marks all selections as handled.
        if (item.getItemId() == R.id.nav_menu_main_more){
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }

        return true;
    }

    // Lưu Style cho Item
    private void SaveStyle(){
        //  'SELECT idstyle from tblStyle LIMIT 1'
        Cursor cursor = database.GetData("SELECT idstyle from tblStyle LIMIT 1");
        // tblStyle is kept to one row. If any row exists it is updated, and since the UPDATE has
        // no WHERE every row gets the value; otherwise one row is inserted. For example, a first
        // save of 3 inserts and a later save of 2 updates it to 2.
        if (cursor.moveToFirst()){
            // update
            database.QueryData("UPDATE tblStyle set idstyle='" + _idstyle + "'");
        } else {
            //Không có
            //insert
            database.QueryData("INSERT INTO tblStyle VALUES ('" + _idstyle + "')");
        }

        cursor.close();
    }

    @Override
    public void onBackPressed() {
        // The first press only sets the flag and shows a toast; a second press while the flag is
        // set exits through the default back handling.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        CheckConnection.showToast_Short(MainActivity.this, getResources().getString(R.string.show_text_confirm_exit));

        // The Handler clears the flag 2000 ms later. Presses at 0 s and 1.5 s exit, while presses
        // at 0 s and 2.5 s show the toast twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    // Hàm gọi Style
    public int SenStyle(){
        // Returns the stored style minus one, so the default 1 gives 0 and a saved 3 gives 2.
        return _idstyle - 1;
    }
}
