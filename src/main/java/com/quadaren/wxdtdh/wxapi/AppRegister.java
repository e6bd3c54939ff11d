/*
 * On every broadcast it receives, creates a WeChat API handle with no app id and registers the app
 * with WeChat under Constant.APP_ID.
 */
package com.quadaren.wxdtdh.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadaren.wxdtdh.wxpay.Constant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        api.registerApp(Constant.APP_ID);
    }
}
