package com.quadaren.wxdtdh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.hwAcc.hwConstant;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.utils.HttpUtil;
import com.quadaren.wxdtdh.wxpay.Constant;
import com.quadaren.wxdtdh.wxpay.bean.WeiXin;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat sign-in and sign-out. The auth code that WXEntryActivity posts as a WeiXin event is traded
 * at WeChat's sign-in server for the profile, which is kept in SPUtil ("NICKNAME", "HEARDERIMAGE"),
 * Constant and hwConstant.OPENID; UserFragment hears of it through "islogin" and "intvip".
 */
public class AccountActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final String USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    private ImageView mAvatar;
    private TextView mNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        mAvatar = findViewById(R.id.aac_img_avatar);
        mNickname = findViewById(R.id.aac_txt_nickname);
        findViewById(R.id.aac_btn_back).setOnClickListener(this);
        findViewById(R.id.aac_btn_login).setOnClickListener(this);
        findViewById(R.id.aac_btn_logout).setOnClickListener(this);
        showAccount();
        // Paired with unregister in onDestroy, so the answer of WXEntryActivity reaches this screen.
        EventBus.getDefault().register(this);
    }

    /**
     * The stored nickname and avatar, or 请先登录 and the launcher icon when none is stored.
     */
    private void showAccount() {
        String nickName = SPUtil.get(this, "NICKNAME", "").toString();
        if (nickName.isEmpty()) {
            mNickname.setText("请先登录");
            mAvatar.setImageResource(R.mipmap.ic_launcher);
        } else {
            mNickname.setText(nickName);
            Glide.with(this).load(SPUtil.get(this, "HEARDERIMAGE", "").toString())
                    .placeholder(R.mipmap.ic_launcher).into(mAvatar);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aac_btn_back:
                finish();
                break;
            case R.id.aac_btn_login:
                login();
                break;
            case R.id.aac_btn_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Sends WeChat a SendAuth request; its answer comes back through WXEntryActivity.
     */
    private void login() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        api.registerApp(Constant.APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    private void logout() {
        SPUtil.put(this, "NICKNAME", "");
        SPUtil.put(this, "HEARDERIMAGE", "");
        Constant.NICK_NAME = "";
        Constant.HEADER_IMAGE = "";
        hwConstant.OPENID = "";
        MainApp.ISLOGOUT = true;
        EventBus.getDefault().post("intvip");
        showAccount();
    }

    /**
     * A sign-in answer (type 1): errCode 0 carries the auth code to trade, anything else failed.
     */
    @Subscribe
    public void onWeiXinEvent(WeiXin weiXin) {
        if (weiXin.getType() != 1) {
            return;
        }
        if (weiXin.getErrCode() != 0) {
            loginFailed();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", Constant.APP_ID);
        params.put("secret", Constant.APP_SECRET);
        params.put("code", weiXin.getCode());
        params.put("grant_type", "authorization_code");
        HttpUtil.get(TOKEN_URL, params, (state, data) -> {
            JSONObject json = parseAnswer(state, data);
            if (json == null) {
                return;
            }
            Map<String, String> infoParams = new HashMap<>();
            infoParams.put("access_token", json.optString("access_token"));
            infoParams.put("openid", json.optString("openid"));
            HttpUtil.get(USERINFO_URL, infoParams, (infoState, infoData) -> {
                JSONObject info = parseAnswer(infoState, infoData);
                if (info != null) {
                    saveProfile(info.optString("openid"), info.optString("nickname"), info.optString("headimgurl"));
                }
            });
        });
    }

    /**
     * The JSON of a sign-in server answer, or null (and 登录失败 said) for a failed request or an
     * answer with errcode.
     */
    private JSONObject parseAnswer(int state, String data) {
        if (state == 0) {
            try {
                JSONObject json = new JSONObject(data);
                if (!json.has("errcode")) {
                    return json;
                }
            } catch (JSONException e) {
                // Not JSON: a failed sign-in like any other.
            }
        }
        loginFailed();
        return null;
    }

    private void saveProfile(String openId, String nickName, String headImage) {
        SPUtil.put(this, "NICKNAME", nickName);
        SPUtil.put(this, "HEARDERIMAGE", headImage);
        Constant.NICK_NAME = nickName;
        Constant.HEADER_IMAGE = headImage;
        hwConstant.OPENID = openId;
        MainApp.ISLOGOUT = false;
        // UserFragment subscribes without sticky, so a plain post.
        EventBus.getDefault().post("islogin");
        showAccount();
    }

    private void loginFailed() {
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
