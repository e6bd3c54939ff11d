package com.huawei.hms.jos;

import android.content.Context;

/** Stand-in for Huawei's JosApps: hands out the update-check client. */
public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
