package com.quadaren.wxdtdh;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.kongzue.dialogx.DialogX;
import com.quadaren.wxdtdh.database.DatabaseOperate;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.utils.ScenicPermUtil;

import java.io.File;

/**
 * Holds the app-wide state the screens share: the VIP and sign-in flags, the permission flags
 * MainActivity records, and the two open databases.
 */
public class MainApp extends Application {

    public static boolean ISVIP;
    /**
     * True while no WeChat account is signed in; AccountActivity flips it on sign-in and sign-out.
     */
    public static boolean ISLOGOUT;
    public static boolean permission_file;
    public static boolean permission_location;
    public static String VIPTYPE;
    /**
     * map.db: home-town and scenic lists (read only by the app).
     */
    public static SQLiteDatabase mapDatabase;
    /**
     * record.db: the destination search history.
     */
    public static SQLiteDatabase sqLiteDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        DialogX.init(this);
        ISVIP = (boolean) SPUtil.get(this, "ISVIP", false);
        VIPTYPE = (String) SPUtil.get(this, "VIPTYPE", "");
        // The stored nickname is written on sign-in and cleared on sign-out.
        ISLOGOUT = SPUtil.get(this, "NICKNAME", "").toString().isEmpty();
        try {
            // Unpacks the bundled map data into map.db on first start.
            ScenicPermUtil.initScenic(this);
        } catch (IllegalArgumentException e) {
            // The hidden map data is not part of this build; map.db then starts with empty tables.
            Log.e("MainApp", "map data not loaded: " + e.getMessage());
        }
        mapDatabase = openDatabase("map.db");
        DatabaseOperate.createMapTables(mapDatabase);
        sqLiteDatabase = openDatabase("record.db");
        DatabaseOperate.createRecordTable(sqLiteDatabase);
    }

    private SQLiteDatabase openDatabase(String name) {
        File file = getDatabasePath(name);
        file.getParentFile().mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }
}
