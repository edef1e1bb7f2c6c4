/*
 * Opens the leliang.db database that holds the two search-history tables used by SearchDao and
 * CommunicationSearchDao.
 */
package com.galvitor.leliang.db;

import android.content.Context;
import android.util.Log;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class SqlDBHelp extends SQLiteOpenHelper {
    /**
     * Raising this number makes the helper call onUpgrade on existing installs.
     */
    private static final int DB_VERSION=5;
    public SqlDBHelp(Context context){
        super(context,"leliang.db",null,DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Both tables share one layout: an auto-increment Id, a required SearchStr, CountIn
        // defaulting to 0, and a timestamp defaulting to the insert time.
        String sql="create table if not exists SearchHistory (Id INTEGER PRIMARY KEY AUTOINCREMENT, SearchStr TEXT NOT NULL ,CountIn INTEGER DEFAULT 0, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)"
        ;
        String sqlcom="create table if not exists CommunicationSearchHistory (Id INTEGER PRIMARY KEY AUTOINCREMENT, SearchStr TEXT NOT NULL ,CountIn INTEGER DEFAULT 0, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)"
                ;
        sqLiteDatabase.execSQL(sql);
        sqLiteDatabase.execSQL(sqlcom);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String sql="DROP TABLE IF EXISTS SearchHistory";
        // Upgrading drops both tables and recreates them through onCreate, so any version change
        // erases all stored history.
        String sqlcom="DROP TABLE IF EXISTS CommunicationSearchHistory";
        Log.d("SqlDBHelp","onUpgrade");
        sqLiteDatabase.execSQL(sql);
        sqLiteDatabase.execSQL(sqlcom);
        onCreate(sqLiteDatabase);
    }
}
