package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

import java.io.Serializable;

/**
 * Stand-in for Huawei's AppUpdateClient. There is no store here: every check answers that there
 * is no update, and the update dialog updates nothing.
 */
public class AppUpdateClient {

    /** Answers callback.onUpdateInfo with STATUS NO_UPGRADE_INFO, posted to the main thread. */
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateInfo(new Intent().putExtra(UpdateKey.STATUS, UpdateKey.NO_UPGRADE_INFO));
            }
        });
    }

    /** The store's 发现新版本 dialog; 更新 and 取消 both only close it (forced: no 取消, not cancelable). */
    public void showUpdateDialog(Context context, Serializable info, boolean forceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("是否更新到新版本？")
                .setPositiveButton("更新", null)
                .setCancelable(!forceUpdate);
        if (!forceUpdate) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
