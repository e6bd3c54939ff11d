/*
 * Gates app start on a stored privacy-consent flag. check() reads the flag and either shows the
 * privacy dialog or goes straight to initCSJ(). In the dialog, the accept button stores true and
 * continues into initCSJ(), while the exit button stores false and closes the activity. initCSJ()
 * initialises Umeng analytics, then either opens MainActivity at once for VIP users or initialises
 * DaStar and calls getDaKp once its listener reports success. The DaKpInter held by DaStar is
 * fetched again on resume, on destroy and on back/home keys, to resume it, destroy it or decide
 * whether to finish.
 */
package com.quadaren.wxdtdh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.privacyview.AppUtil;
import com.quadaren.wxdtdh.privacyview.PrivacyDialog;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.privacyview.TermActivity;
import com.hhw.da.DaKpInter;
import com.hhw.da.DataListener;
import com.hhw.da.core.DaStar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends AppCompatActivity {

    /**
     * Cached DaKpInter from DaStar. onResume and onDestroy always re-fetch it, while onKeyDown
     * fetches it only if it is still null.
     */
    private DaKpInter daKpBean=null;
    /**
     * Preference key for the consent flag: written true on accept and false on exit.
     */
    private String SP_PRIVACY="sp_privacy";
    /**
     * Holds the flag as read by check(); the dialog buttons write the preference but do not update
     * this field.
     */
    private boolean isCheckPrivacy=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set on this activity; the visible UI comes from the privacy dialog or from
        // the activity started later.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must run on every launch, because it decides between the consent dialog and continuing
        // startup.
        check();
    }

    private void initCSJ(){
        // Analytics is initialised on both branches below, and only after consent. The channel
        // value is read from app metadata via AppUtil.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",AppUtil.getMetaDataFromApp(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        // VIP users skip DaStar entirely and go to MainActivity, finishing the splash so back does
        // not return here.
        if (MainApp.ISVIP){
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }else{
            // Only the success callback continues startup. If it never fires, nothing in this
            // class leaves the splash.
            DaStar.get().init(getApplicationContext(),AppUtil.getMetaDataFromApp(getApplicationContext()), new DataListener() {
                @Override
                public void success() {
                    Log.d("splash","成功,,,,");
                    // Passes this activity and MainActivity as the destination class, so DaStar
                    // decides when to move on.
                    DaStar.get().getDaKp(SplashActivity.this, MainActivity.class);
                }
            });
        }
    }

    private void check(){
        // Defaults to false when nothing is stored, so a first launch always shows the dialog. The
        // cast assumes a Boolean was stored under this key.
        isCheckPrivacy = (boolean) SPUtil.get(this,SP_PRIVACY,false);

        if (!isCheckPrivacy){
            showPrivacy();
        }else {
            initCSJ();
        }
    }

    private void showPrivacy() {

        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        TextView  tv = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView tv_exit = privacyDialog.findViewById(R.id.btn_exit);
        TextView tv_enter = privacyDialog.findViewById(R.id.btn_enter);
        privacyDialog.show();
        SpannableString tips= new SpannableString("欢迎使用本应用！为了保护您的隐私和使用安全，请仔细阅读我们的用户协议和隐私政策。在确认您完全理解并同意之前，请不要使用此应用程序。谢谢！");
        // Span offsets are character indices with an exclusive end: 30–34 covers the
        // four-character user-agreement phrase and 35–39 the privacy-policy phrase. Editing the
        // sentence means recomputing all of them.
        tips.setSpan(new ForegroundColorSpan(Color.parseColor("#03A9F4")), 30, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setSpan(new ForegroundColorSpan(Color.parseColor("#03A9F4")), 35, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setSpan(new AbsoluteSizeSpan(16,true),30,34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setSpan(new AbsoluteSizeSpan(16,true),35,39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Opens TermActivity with type "Term". Clearing the underline leaves colour and size as
        // the only link cue.
        tips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this, TermActivity.class).putExtra("type", "Term"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },30,34,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Same as above, but opens TermActivity with type "Privacy".
        tips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this,TermActivity.class).putExtra("type","Privacy"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },35,39,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // A transparent highlight avoids a coloured box on tap. LinkMovementMethod is what lets
        // the ClickableSpans receive clicks at all.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(tips);

        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = privacyDialog.getWindow().getAttributes();
        // Sizes the dialog from the display, for example 1080×2340 pixels gives 864×1638.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8);

        attributes.height = (int) (defaultDisplay.getHeight() * 0.7);

        privacyDialog.getWindow().setAttributes(attributes);

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
                // Stores false, so the next launch shows the dialog again.
                SPUtil.put(SplashActivity.this,SP_PRIVACY,false);
                finish();
            }
        });
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
                // Stores true, so the next check() skips the dialog and calls initCSJ() directly.
                SPUtil.put(SplashActivity.this,SP_PRIVACY,true);
                initCSJ();
            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so analytics can track this screen's
        // session.
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetched here because DaStar may only have a bean after getDaKp has run.
        daKpBean= DaStar.get().getDaKpBean();
        if (daKpBean!=null){
            daKpBean.resume();
        }
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whatever bean DaStar currently holds when the splash goes away.
        daKpBean= DaStar.get().getDaKpBean();
        if (daKpBean!=null){
            daKpBean.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home keys are always consumed by returning true. The activity finishes only
        // when the bean exists and reports getNeedFinish; otherwise the key does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_HOME) {
            if (daKpBean==null){
                daKpBean= DaStar.get().getDaKpBean();
            }
            if (daKpBean!=null && daKpBean.getNeedFinish()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
