package com.quadaren.wxdtdh.privacyview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hhw.da.core.DaStar;
import com.quadaren.wxdtdh.MainApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

    /**
     * The channel name from the manifest's application meta-data "CHANNEL", or "" when it is
     * absent.
     */
    public static String getMetaDataFromApp(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows the full-screen ad at most once per calendar day, and never to a VIP. The day of the
     * last showing is kept under "TODAY_AD" as yyyy-MM-dd.
     */
    public static void getTodayAd(Activity activity) {
        if (MainApp.ISVIP) {
            return;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (today.equals(SPUtil.get(activity, "TODAY_AD", ""))) {
            return;
        }
        SPUtil.put(activity, "TODAY_AD", today);
        DaStar.get().getDaQpAd(activity);
    }
}
