package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/**
 * Stand-in for Huawei's update-check callback CheckUpdateCallBack: the store's answer to
 * AppUpdateClient.checkAppUpdate. onUpdateInfo carries UpdateKey.STATUS (and, with an update,
 * UpdateKey.INFO).
 */
public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
