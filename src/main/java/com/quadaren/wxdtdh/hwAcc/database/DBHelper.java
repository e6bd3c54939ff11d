/*
 * Opens the SQLite file skyeyemapvip.db at schema version 1 and, on its first open, creates the
 * info table, which holds a membership type and start time per row. HwVipCheckUtil.insertDatabase
 * writes purchases into it.
 */
package com.quadaren.wxdtdh.hwAcc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private Context myContext = null;
    public static String CREATE_TABLE = "create table info(viptype varchar(30), starttime varchar(30))";
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name, factory and version arguments are ignored, so both constructors open the same
        // file at version 1.
        super(context, "skyeyemapvip.db", null, 1);
    }
    public DBHelper(Context context) {
        super(context, "skyeyemapvip.db", null, 1);
        myContext = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("UseDatabase","创建数据库");
        db.execSQL(CREATE_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }
}
