/*
 * Receives WeChat Pay results through the OpenSDK. onCreate and onNewIntent hand the intent to
 * handleIntent, which calls onResp. For a response of type 5, the error code selects success,
 * error or cancel, each shown to the user, and the activity then finishes. On success, the VIP
 * flag is set in memory, saved, and an order check is started.
 */
package com.quadaren.wxdtdh.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.wxpay.Constant;
import com.quadaren.wxdtdh.wxpay.utils.VipCheckUtil;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The extData string is logged and passed on to paySuccess.
        PayResp payResp= (PayResp) baseResp;
        String s=payResp.extData;
        Log.e("yaya","WXPayEntryActivity回调微信支付的结果errCode="+baseResp.errCode);
        Log.e("yaya","WXPayEntryActivity回调微信支付的结果errCode="+baseResp.getType());
        Log.e("yaya","WXPayEntryActivity回调微信支付的结果errCode="+s);
        // Only type 5 responses are acted on; any other type leaves the activity open.
        if (baseResp.getType() == 5) {
            // Per the inline notes, 0 means success, -1 an error and -2 a user cancel; any other
            // code shows nothing but still reaches finish().
            switch (baseResp.errCode) {
                case 0://支付成功
                    paySuccess(s);
                    Log.d("weiXinPay", "Prepayid: " + "支付成功" + baseResp.openId);
                    Log.d("weiXinPay", "Prepayid: " + "支付成功" + baseResp.transaction);
                    PopTip.show("支付成功！").iconSuccess();
                    break;
                case -1://支付错误
                    Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
                    Log.d("weiXinPay", "Prepayid: " + "支付错误");

                    PopTip.show("错误！").iconError();

                    break;
                case -2:
                    Toast.makeText(this, "用户取消了订单", Toast.LENGTH_SHORT).show();
                    Log.d("weiXinPay", "Prepayid: " + "用户取消了订单");
                    PopTip.show("支付取消！").iconError();
                    break;
                default:
                    break;
            }
            finish();
        }
    }

    /**
     * Sets the static MainApp.ISVIP first, so code reading it sees VIP at once. It then stores the
     * same true value under key "ISVIP" through SPUtil and finally calls VipCheckUtil.getorder
     * with this activity as the context.
     */
    private void paySuccess(String s) {
        MainApp.ISVIP = true;
        SPUtil.put(WXPayEntryActivity.this,"ISVIP",MainApp.ISVIP);
        VipCheckUtil.getorder(WXPayEntryActivity.this);
    }

}
