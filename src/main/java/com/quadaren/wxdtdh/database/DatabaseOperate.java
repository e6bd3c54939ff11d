/*
 * MainApp runs createMapTables on map.db and createRecordTable on record.db at each start, and IF
 * NOT EXISTS makes those reruns leave existing tables and rows alone. Each reader runs a fixed
 * column list and maps columns by index into a bean, so a SELECT and its bean constructor must
 * change together.
 */
package com.quadaren.wxdtdh.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadaren.wxdtdh.bean.CityListBean;
import com.quadaren.wxdtdh.bean.RecordListBean;
import com.quadaren.wxdtdh.bean.ScenicDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The schema of map.db (home-town and scenic lists, vip 1 = VIP only) and of the search history,
 * and the queries the lists run. The list rows come with the map data; this class writes only the
 * history.
 */
public class DatabaseOperate {

    public static final String CREATE_HOMETOWN = "CREATE TABLE IF NOT EXISTS hometown("
            + "title TEXT, hint TEXT, pic TEXT, url TEXT, vip INTEGER)";
    /**
     * Both scenic tables share one column layout, so readScenic can map either query with the same
     * indexes.
     */
    public static final String CREATE_BAIDU_SCENIC = "CREATE TABLE IF NOT EXISTS baidu_scenic("
            + "title TEXT, nation TEXT, pic TEXT, url TEXT, pano_id TEXT, longitude REAL, latitude REAL, vip INTEGER)";
    public static final String CREATE_YUN720_SCENIC = "CREATE TABLE IF NOT EXISTS yun720_scenic("
            + "title TEXT, nation TEXT, pic TEXT, url TEXT, pano_id TEXT, longitude REAL, latitude REAL, vip INTEGER)";
    /**
     * time holds milliseconds from insertRecordData, and id breaks ties between rows with the same
     * time.
     */
    public static final String CREATE_RECORD = "CREATE TABLE IF NOT EXISTS record("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, latitude REAL, longitude REAL, time INTEGER)";

    public static void createMapTables(SQLiteDatabase db) {
        db.execSQL(CREATE_HOMETOWN);
        db.execSQL(CREATE_BAIDU_SCENIC);
        db.execSQL(CREATE_YUN720_SCENIC);
    }

    public static void createRecordTable(SQLiteDatabase db) {
        db.execSQL(CREATE_RECORD);
    }

    public static List<CityListBean> getAllHomeData(SQLiteDatabase db) {
        List<CityListBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even if building a bean throws; ORDER BY rowid
        // fixes the list order instead of leaving it to SQLite.
        try (Cursor cursor = db.rawQuery("SELECT title, hint, pic, url, vip FROM hometown ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                // getInt(4) != 0 gives true for 1 or any other nonzero flag and false for 0.
                list.add(new CityListBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4) != 0));
            }
        }
        return list;
    }

    public static List<ScenicDataBean> getAllBaiduData(SQLiteDatabase db) {
        return readScenic(db.rawQuery("SELECT title, nation, pic, url, pano_id, longitude, latitude, vip"
                + " FROM baidu_scenic ORDER BY rowid", null));
    }

    /**
     * At most count rows, in table order.
     */
    public static List<ScenicDataBean> getAll720yunData(SQLiteDatabase db, int count) {
        // count is bound as text, which SQLite converts to an integer for LIMIT: count 20 returns
        // the first 20 rows by rowid, and a negative count returns all rows.
        return readScenic(db.rawQuery("SELECT title, nation, pic, url, pano_id, longitude, latitude, vip"
                + " FROM yun720_scenic ORDER BY rowid LIMIT ?", new String[]{String.valueOf(count)}));
    }

    private static List<ScenicDataBean> readScenic(Cursor cursor) {
        List<ScenicDataBean> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Column 5 is longitude and column 6 is latitude, matching the constructor's
                // argument order.
                list.add(new ScenicDataBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getDouble(5), cursor.getDouble(6),
                        cursor.getInt(7) != 0));
            }
        } finally {
            // Closing in finally releases the cursor even when a row fails to convert.
            cursor.close();
        }
        return list;
    }

    /**
     * The search history, newest first.
     */
    public static List<RecordListBean> getAllRecord(SQLiteDatabase db) {
        List<RecordListBean> list = new ArrayList<>();
        // If two searches fall in the same millisecond, the later one is still listed first
        // because its higher id wins the tie.
        try (Cursor cursor = db.rawQuery("SELECT label, latitude, longitude FROM record ORDER BY time DESC, id DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(new RecordListBean(cursor.getString(0), cursor.getDouble(1), cursor.getDouble(2)));
            }
        }
        return list;
    }

    public static void insertRecordData(SQLiteDatabase db, String name, double latitude, double longitude) {
        // Each call adds a row, so a place searched twice appears twice; the name is bound as a
        // parameter, so quotes in it are stored as written.
        db.execSQL("INSERT INTO record(label, latitude, longitude, time) VALUES(?, ?, ?, ?)",
                new Object[]{name, latitude, longitude, System.currentTimeMillis()});
    }
}
