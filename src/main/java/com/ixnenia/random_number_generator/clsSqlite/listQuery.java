package com.ixnenia.random_number_generator.clsSqlite;

import android.database.Cursor;

public class listQuery {

    /**
     * The idrun of the newest tblIDRun row, 0 when the table is empty. Right after a run's INSERT
     * that is the run just stored.
     */
    public static int getIDRun(Database database) {
        Cursor cursor = database.GetData("SELECT max(idrun) FROM tblIDRun");
        int idrun = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return idrun;
    }
}
