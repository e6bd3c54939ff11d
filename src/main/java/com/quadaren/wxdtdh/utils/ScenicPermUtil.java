/*
 * Checks that four bundled assets can be opened, then builds a map.db database in the app's
 * databases folder from the last asset via ParameterUtil. Any failure while opening the assets or
 * loading the data is rethrown as an IllegalArgumentException, and the original exception is not
 * attached.
 */
package com.quadaren.wxdtdh.utils;

import android.content.Context;

import com.elnoren.libaramconfig.utils.ParameterUtil;

import java.io.File;
import java.io.InputStream;

public class ScenicPermUtil {
    public static void initScenic(Context context){
        try {
            // These first three opens only check that the assets are present, since their streams
            // are never read. A missing asset throws here, before any database work starts.
            context.getAssets().open("7PQrOuMuDc");
            context.getAssets().open("KHKSuJQ2kt");
            context.getAssets().open("u3868XPGYx");
            InputStream stream = context.getAssets().open("Xk8G8d4Ktp");
            loadMapData(context,stream);
        }catch (Exception e){
            throw new IllegalArgumentException("Invalid parameter");
        }
    }

    /**
     * 数据加载
     */
    private static void loadMapData(final Context context, final InputStream stream){
        String databaseDir = "/data/data/" + context.getPackageName() + "/databases/";
        String databaseName = "map.db";
        File databaseFile = new File(databaseDir + databaseName);
        // Nothing is written once map.db exists, so the file is only produced the first time this
        // runs, or again after it has been deleted.
        if (!databaseFile.exists()){
            File databaseFolder = new File(databaseDir);
            if (!databaseFolder.exists()){
                databaseFolder.mkdir();
            }
            ParameterUtil.getParameterData(stream,databaseDir + databaseName,"3UEpmrbNsx");
        }
    }
}
