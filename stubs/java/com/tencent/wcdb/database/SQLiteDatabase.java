// Stand-in for WCDB (com.tencent.wcdb, native-only): not the real library; it hands on to android.database.sqlite.
// Only the members db/SqlDBHelp, db/SearchDao and db/CommunicationSearchDao call.
package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

import com.tencent.wcdb.Cursor;

public class SQLiteDatabase {

    /** Only passed as null by the app. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, Object[] whereArgs) {
        return db.update(table, values, whereClause, strings(whereArgs));
    }

    public int delete(String table, String whereClause, Object[] whereArgs) {
        return db.delete(table, whereClause, strings(whereArgs));
    }

    public Cursor query(String table, String[] columns, String selection, Object[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return new WcdbCursor(db.query(table, columns, selection, strings(selectionArgs), groupBy, having, orderBy));
    }

    public Cursor rawQuery(String sql, Object[] selectionArgs) {
        return new WcdbCursor(db.rawQuery(sql, strings(selectionArgs)));
    }

    public void close() {
        db.close();
    }

    /**
     * Turns every argument into its String.valueOf text, so numbers and byte arrays are bound as
     * text, whereas WCDB binds Object arguments by their type, such as a byte[] as a blob.
     */
    private static String[] strings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strings;
    }

    private static class WcdbCursor extends CursorWrapper implements Cursor {
        WcdbCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
