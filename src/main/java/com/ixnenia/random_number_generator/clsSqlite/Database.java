package com.ixnenia.random_number_generator.clsSqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite file. The screens create their own tables with CREATE TABLE IF NOT EXISTS, so
 * onCreate and onUpgrade have nothing to do.
 */
public class Database extends SQLiteOpenHelper {

    public Database(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    // Runs a statement that returns no rows
    public void QueryData(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    // Runs a statement that returns no rows, with its ? placeholders bound to bindArgs
    public void QueryData(String sql, Object[] bindArgs) {
        getWritableDatabase().execSQL(sql, bindArgs);
    }

    // Runs a query and returns its rows
    public Cursor GetData(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
