/*
 * Receives WeChat OpenSDK callbacks for share and login. onCreate and onNewIntent pass the intent
 * to handleIntent, which calls onReq or onResp. onResp turns the result into a WeiXin event on the
 * default EventBus and then finishes the activity. Kind 2 marks a share; kind 1 marks a login and
 * carries the auth code.
 */
package com.quadaren.wxdtdh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quadaren.wxdtdh.wxpay.Constant;
import com.quadaren.wxdtdh.wxpay.bean.WeiXin;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxAPI = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        // When WeChat is not installed, an error tip is shown and the intent is not handled; this
        // branch does not finish the activity.
        if (!wxAPI.isWXAppInstalled()) {
            PopTip.show("请先安装微信").iconError();
            return;
        }

        wxAPI.registerApp(Constant.APP_ID);
        wxAPI.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback intent rather than the one that
        // started the activity.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
        Log.i("ansen", "WXEntryActivity onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("ansen", "WXEntryActivity onReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type posts no event, but the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Log.i("ansen", "微信分享操作.....");
            WeiXin weiXin = new WeiXin(2, resp.errCode, "");
            EventBus.getDefault().post(weiXin);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.i("ansen", "微信登录操作.....");
            // Login responses carry the auth code in SendAuth.Resp.code, which becomes the event's
            // third value; a share event gets an empty string there instead.
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            WeiXin weiXin = new WeiXin(1, resp.errCode, sendResp.code);
            EventBus.getDefault().post(weiXin);
        }
        finish();
    }
}
