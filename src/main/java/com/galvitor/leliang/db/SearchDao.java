/*
 * Stores search terms in the SearchHistory table with the same steps as the communication history.
 * A repeated term gets its CountIn incremented and its timestamp refreshed instead of a new row.
 * findList returns up to ten terms newest first, and deletAll removes all rows. Every method gets
 * its own database from SqlDBHelp and closes it at the end, reusing the db field only within a
 * call.
 */
package com.galvitor.leliang.db;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchDao {

        public Context mContext;
        public SqlDBHelp dbHelp;
        SQLiteDatabase db;
        public static final String TABLE_NAME = "SearchHistory";

        public SearchDao(Context context) {
            mContext = context;
            dbHelp = new SqlDBHelp(context);
        }
        /**
         * The result is fixed at true; insert and update results are only logged.
         */
        public boolean addSearchStr(String SearchStr){
            boolean flag =true;
            db = dbHelp.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("SearchStr", SearchStr);
            cv.put("CountIn", 0);
            // Epoch milliseconds here give findList its newest-first order.
            cv.put("timestamp",System.currentTimeMillis());
            if(db!=null){
                //查找
                Cursor cursor= db.query(TABLE_NAME,new String[]{"*"}, "SearchStr = ?", new String[]{SearchStr}, null, null, null);
                // 查看数据是否已存在
                Log.d("addSearchStr",cursor.getCount()+"");
                if(cursor!=null){

                    cursor.moveToFirst();
                    // Repeat example: 'tea' with CountIn 0 is updated to CountIn 1 and the current
                    // time.
                    if(cursor.getCount()>0){
                        int cloums= cursor.getColumnCount();
                        String searchStr= cursor.getString(cursor.getColumnIndex("SearchStr"));
                        int countIn = cursor.getInt(cursor.getColumnIndex("CountIn"));
                        ContentValues cvUpdate = new ContentValues();
                        cvUpdate.put("CountIn", ++countIn);
                        cvUpdate.put("timestamp",System.currentTimeMillis());
                        // Every row holding this text is updated, since the clause matches by
                        // value, not by Id.
                        int aff = db.update(TABLE_NAME, cvUpdate, "SearchStr=?", new String[]{searchStr});
                        Log.d("addSearchStr update",""+aff);
                        if(cursor!=null){
                            cursor.close();
                        }
                    }else {
                        // First occurrence: the prepared row with CountIn 0 is inserted.
                        long id = db.insert(TABLE_NAME, null, cv);
                        Log.d("addSearchStr insert",""+id);
                        cursor.close();
                    }
                }else {
                    long id = db.insert(TABLE_NAME, null, cv);
                    Log.d("addSearchStr insert",""+id);
                }
            }
            db.close();
            return flag;
        }
    public List<String> findList() {
        List<String> list = new ArrayList<String>();
        // 查询
        db = dbHelp.getReadableDatabase();
        // Ordering by timestamp descending and then applying limit 0,10 yields at most ten terms,
        // so twelve stored terms return the ten most recent.
        Cursor cursor = db.rawQuery("select * from "+TABLE_NAME+" order by timestamp desc"+" limit 0,10", null);

        while (cursor.moveToNext()) {
            String SearchStr = cursor.getString(cursor.getColumnIndex("SearchStr"));
            String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
            Log.d("findList",timestamp);
            list.add(SearchStr);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }

        return list;
    }

    public void deletAll( ) {
            db = dbHelp.getWritableDatabase();
            // Passing null as the where clause clears the whole table.
            db.delete(TABLE_NAME, null, null);
        if (db != null) {
            db.close();
        }
        }
    }
