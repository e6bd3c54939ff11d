/*
 * Keeps per-app flags for storage, camera, location, contact and record permissions, plus a usage
 * counter, in the private "setting" SharedPreferences file. Each method opens the preferences
 * afresh. Setters use apply(), so the disk write happens in the background, but the new value is
 * visible straight away to later getters in the same process.
 */
package com.quadaren.wxdtdh.utils;

import android.content.Context;

public class UserSettingUtil {

    /**
     * 设置 存储权限开启状态
     */
    public static void setStorageState(Context context, boolean state){
        context.getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putBoolean("storage",state).apply();
    }

    /**
     * 获取 存储权限开启状态
     */
    public static boolean getStorageState(Context context){
        // An unset flag reads as true, here and in the other permission getters, so every
        // permission counts as enabled until a setter stores false.
        return context.getSharedPreferences("setting",Context.MODE_PRIVATE).getBoolean("storage",true);
    }

    public static boolean getCameraState(Context context){
        return context.getSharedPreferences("setting",Context.MODE_PRIVATE).getBoolean("camera",true);
    }

    public static boolean getLocationState(Context context){
        return context.getSharedPreferences("setting",Context.MODE_PRIVATE).getBoolean("location",true);
    }

    public static boolean getContactState(Context context){
        return context.getSharedPreferences("setting",Context.MODE_PRIVATE).getBoolean("contact",true);
    }

    public static boolean getRecordState(Context context){
        return context.getSharedPreferences("setting",Context.MODE_PRIVATE).getBoolean("record",true);
    }

    public static void setCameraState(Context context, boolean state){
        context.getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putBoolean("camera",state).apply();
    }

    public static void setLocationState(Context context, boolean state){
        context.getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putBoolean("location",state).apply();
    }

    public static void setRecordState(Context context, boolean state){
        context.getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putBoolean("record",state).apply();
    }

    public static void setContactState(Context context, boolean state){
        context.getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putBoolean("contact",state).apply();
    }

    /**
     * The count reads as 0 until one is stored. setUseEarthCount overwrites the value rather than
     * adding to it, so raising the count takes a read followed by a write, for example reading 2
     * and storing 3.
     */
    public static int getUseEarthCount(Context context){
        return context.getSharedPreferences("setting",Context.MODE_PRIVATE).getInt("earthcount", 0);
    }

    public static void setUseEarthCount(Context context, int count){
        context.getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putInt("earthcount",count).apply();
    }

}
