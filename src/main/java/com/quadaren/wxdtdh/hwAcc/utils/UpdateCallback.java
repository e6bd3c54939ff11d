package com.quadaren.wxdtdh.hwAcc.utils;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

import java.io.Serializable;

/**
 * Answer of the store's update check: shows the store's update dialog when a newer version is
 * offered, else does nothing.
 */
public class UpdateCallback implements CheckUpdateCallBack {

    private final Activity activity;

    public UpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        int status = intent.getIntExtra(UpdateKey.STATUS, -1);
        if (status == UpdateKey.HAS_UPGRADE_INFO) {
            Serializable info = intent.getSerializableExtra(UpdateKey.INFO);
            // false: the user may decline the update.
            JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, info, false);
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {

    }

    @Override
    public void onMarketStoreError(int responseCode) {

    }

    @Override
    public void onUpdateStoreError(int responseCode) {

    }
}
