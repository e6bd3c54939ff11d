/*
 * Name and version of the database file, plus its info table and two columns, matching DBHelper's
 * SQL.
 */
package com.quadaren.wxdtdh.hwAcc.utils;

// 定义一个contract类，表示表结构
public class DBconstant {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "skyeyemapvip.db";
    public static final String TABLE_NAME = "info";
    public static final String VIPTYPE = "viptype";
    public static final String STARTTIME = "starttime";


}
