package com.quadaren.wxdtdh.wxpay.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.hwAcc.hwConstant;
import com.quadaren.wxdtdh.hwAcc.utils.HwVipCheckUtil;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies a WeChat payment with the merchant server before the VIP is kept.
 */
public class VipCheckUtil {

    /**
     * Asks hwConstant.QUERYURL for the order of hwConstant.OPENID. A paid order is recorded (VIP
     * database, MainApp, SPUtil) and "isvip" posted; any other answer, or none, takes the VIP back.
     * The answer may come after the activity has finished, so only its application context is used.
     */
    public static void getorder(Activity activity) {
        Context context = activity.getApplicationContext();
        Map<String, String> params = new HashMap<>();
        params.put("openid", hwConstant.OPENID);
        HttpUtil.get(hwConstant.QUERYURL, params, (state, data) -> {
            if (state != 0) {
                revokeVip(context, "订单查询失败，请检查网络");
                return;
            }
            try {
                JSONObject json = new JSONObject(data);
                if (!json.optBoolean("paid")) {
                    revokeVip(context, "未查询到订单");
                    return;
                }
                String vipType = json.optString("viptype");
                // DateUtil.checkVip reads the start time as milliseconds.
                HwVipCheckUtil.insertDatabase(context, vipType, String.valueOf(System.currentTimeMillis()));
                MainApp.ISVIP = true;
                MainApp.VIPTYPE = vipType;
                SPUtil.put(context, "ISVIP", true);
                SPUtil.put(context, "VIPTYPE", vipType);
                EventBus.getDefault().postSticky("isvip");
            } catch (JSONException e) {
                revokeVip(context, "订单查询失败");
            }
        });
    }

    private static void revokeVip(Context context, String message) {
        MainApp.ISVIP = false;
        SPUtil.put(context, "ISVIP", false);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
