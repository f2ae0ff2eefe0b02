/*
 * Lists every saved run in tblIDRun, newest first, and deletes a run together with its results.
 * onCreate opens the database and sets up the toolbar, whose back arrow finishes the screen. It
 * then attaches an idrunAdapter to the empty midrunArray, fills the list from a single query and
 * notifies the adapter. DeleteIDRun takes a row position, deletes that run's rows from tblResult
 * and tblIDRun, and then removes the list entry and notifies only that removal.
 */
package com.ixnenia.random_number_generator;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixnenia.random_number_generator.Adapter.idrunAdapter;
import com.ixnenia.random_number_generator.Structure.idrunStructure;
import com.ixnenia.random_number_generator.clsSqlite.Database;

import java.util.ArrayList;

/**
 * Saved runs, newest first, each with its settings, date and number of stored results.
 */
public class IDRunActivity extends AppCompatActivity {

    // Database
    Database database;

    // Toolbar
    Toolbar tb;

    // RecyclerView
    RecyclerView rclv;

    // idrunAdapter
    idrunAdapter midrunAdapter;
    /**
     * The same list object the adapter holds. Rows are added only after the adapter is attached,
     * so they appear only through the notifyDataSetChanged that follows the loop.
     */
    ArrayList<idrunStructure> midrunArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idrun);

        database = new Database(getApplicationContext(), "dbrandomnumber.sqlite", null, 1);

        tb = (Toolbar) findViewById(R.id.toolbarIDRun);
        tb.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        midrunArray = new ArrayList<idrunStructure>();
        // The style extra falls back to 0 when the intent carries none.
        midrunAdapter = new idrunAdapter(IDRunActivity.this, midrunArray, getIntent().getIntExtra("style", 0));
        rclv = (RecyclerView) findViewById(R.id.recyclerviewIDRun);
        rclv.setLayoutManager(new LinearLayoutManager(this));
        rclv.setAdapter(midrunAdapter);

        // Columns 0 to 9 follow tblIDRun's order; column 10 is the run's number of results.
        Cursor cursor = database.GetData("SELECT *, (SELECT count(id) FROM tblResult WHERE tblResult.idrun = tblIDRun.idrun) FROM tblIDRun ORDER BY idrun DESC");
        while (cursor.moveToNext()) {
            // Columns 5 to 8 are stored as integers and become booleans by comparing with 1, so
            // any other value reads as false.
            midrunArray.add(new idrunStructure(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4),
                    cursor.getInt(5) == 1, cursor.getInt(6) == 1, cursor.getInt(7) == 1, cursor.getInt(8) == 1, cursor.getString(9), cursor.getInt(10)));
        }
        cursor.close();
        midrunAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the run at this position in the list, with its results.
     */
    public void DeleteIDRun(int position) {
        // The position must be valid in midrunArray, or get and remove throw
        // IndexOutOfBoundsException. The id is read before the entry is removed and is bound as
        // text to each ? placeholder.
        String[] idrun = {midrunArray.get(position).getIdrun() + ""};
        // Results are deleted first, then the run; each delete removes every row whose idrun
        // matches.
        database.getWritableDatabase().delete("tblResult", "idrun=?", idrun);
        database.getWritableDatabase().delete("tblIDRun", "idrun=?", idrun);
        midrunArray.remove(position);
        midrunAdapter.notifyItemRemoved(position);
    }
}
