/*
 * Checks the 我的 tab of MainActivity and the sign-in screens behind it. Each test starts from
 * TestSupport.freshPhone, and tests that sign in start StubServer, which tearDown stops. userTab
 * builds MainActivity, taps the tab and empties the queue of started activities, so each later tap
 * can be matched to the one screen it opens. EventBus carries the login, VIP and WeixIn sign-in
 * events between screens, and tests post them directly to drive the tab. The last two tests hand
 * WXEntryActivity a sign-in answer directly and send WeChat's refresh broadcast to the manifest
 * receiver.
 */
package com.quadaren.wxdtdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaren.wxdtdh.activity.AccountActivity;
import com.quadaren.wxdtdh.activity.InventoryActivity;
import com.quadaren.wxdtdh.activity.MainActivity;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.hwAcc.hwConstant;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.privacyview.TermActivity;
import com.quadaren.wxdtdh.wxapi.AppRegister;
import com.quadaren.wxdtdh.wxpay.Constant;
import com.quadaren.wxdtdh.wxapi.WXEntryActivity;
import com.quadaren.wxdtdh.wxpay.bean.WeiXin;
import com.quadaren.stubserver.StubServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshPhone();
        // Taken after freshPhone, so preferences written through it start from the reset phone.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** MainActivity with the 我的 tab tapped, and the screens it started on the way cleared. */
    private MainActivity userTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nav_btn_tab3);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent open(Activity activity, int id, Class<?> screen) {
        tap(activity, id);
        // null here, if the tap started nothing, makes the next line throw NullPointerException
        // and fail the test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String dialogText() {
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int iconRes(Activity activity, int id) {
        // The resource id the drawable was made from, used to tell the default launcher icon from
        // a loaded avatar.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachButtonOfTheUserTabOpensItsScreenOrDialog() {
        MainActivity main = userTab();
        open(main, R.id.cd_account, AccountActivity.class);
        // Share and collect open the same screen, told apart by the index extra, 0 and 1; -1 would
        // mean it is missing.
        assertEquals(0, open(main, R.id.fus_btn_share, InventoryActivity.class).getIntExtra("index", -1));
        assertEquals(1, open(main, R.id.fus_btn_collect, InventoryActivity.class).getIntExtra("index", -1));
        assertEquals("Privacy", open(main, R.id.fus_btn_privacy, TermActivity.class).getStringExtra("type"));
        assertEquals("Term", open(main, R.id.fus_btn_pact, TermActivity.class).getStringExtra("type"));
        open(main, R.id.fus_vip_group, ShoppingActivity.class);
        tap(main, R.id.fus_btn_issues);
        // The dialog text is passed as the message so a failure shows what the dialog did say; its
        // first line must be the title.
        assertTrue(dialogText(), dialogText().startsWith("问题反馈\n") && dialogText().contains("feedback@app.example"));
        tap(main, R.id.fus_btn_service);
        assertTrue(dialogText(), dialogText().startsWith("联系客服\n") && dialogText().contains("service@app.example"));
    }

    @Test
    public void loginAndVipEventsChangeTheUserTabAndHideEveryAd() {
        MainActivity main = userTab();
        SPUtil.put(app, "NICKNAME", "小明");
        // The tab reads the name and picture from these preferences when it hears "islogin", so
        // they are written first.
        SPUtil.put(app, "HEARDERIMAGE", "");
        EventBus.getDefault().post("islogin");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", text(main, R.id.tv_nickname));
        for (int ad : new int[] {R.id.FL_user, R.id.FL_hetn, R.id.FL_maps}) {
            assertEquals(View.VISIBLE, main.findViewById(ad).getVisibility());
        }
        // VIP arrives as a sticky event; note the user ad is hidden with GONE while the other two
        // become INVISIBLE.
        EventBus.getDefault().postSticky("isvip");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明--VIP", text(main, R.id.tv_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.FL_user).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.FL_hetn).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.FL_maps).getVisibility());
    }

    @Test
    public void weChatSignInStoresAndShowsTheProfileEverywhereAndSignOutClearsIt() throws Exception {
        StubServer.start();
        MainActivity main = userTab();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        tap(account, R.id.aac_btn_login);
        // No WeChat app is installed here, so the login button only toasts, and the sign-in answer
        // is then posted by hand.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new WeiXin(1, 0, "CODE1234"));
        // Profile lookup runs on another thread; the name, picture and openid asserted next are
        // what StubServer returns for code CODE1234.
        TestSupport.idleUntil(() -> text(account, R.id.aac_txt_nickname).equals("微信用户1234"));
        assertEquals("微信用户1234", SPUtil.get(app, "NICKNAME", ""));
        assertEquals("https://api.weixin.qq.com/stub/avatar.png", SPUtil.get(app, "HEARDERIMAGE", ""));
        assertEquals("oCODE1234", hwConstant.OPENID);
        assertFalse(MainApp.ISLOGOUT);
        TestSupport.idleUntil(() -> text(main, R.id.tv_nickname).equals("微信用户1234")
                && iconRes(main, R.id.iv_headerimage) != R.mipmap.ic_launcher);
        tap(account, R.id.aac_btn_logout);
        // Sign-out resets both screens to 请先登录, empties the stored name and openid and sets
        // ISLOGOUT.
        assertEquals("请先登录", text(account, R.id.aac_txt_nickname));
        assertEquals("请先登录", text(main, R.id.tv_nickname));
        assertEquals(R.mipmap.ic_launcher, iconRes(main, R.id.iv_headerimage));
        assertEquals("", SPUtil.get(app, "NICKNAME", "x"));
        assertEquals("", hwConstant.OPENID);
        assertTrue(MainApp.ISLOGOUT);
    }

    @Test
    public void aRefusedSignInSaysLoginFailed() throws Exception {
        StubServer.start();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // errCode -4 fails at once, without a server call, so one idle is enough.
        EventBus.getDefault().post(new WeiXin(1, -4, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check sees only a toast from the second attempt.
        ShadowToast.reset();
        // errCode 0 with an empty code still fails, but only after the server round trip, hence
        // idleUntil.
        EventBus.getDefault().post(new WeiXin(1, 0, ""));
        TestSupport.idleUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先登录", text(account, R.id.aac_txt_nickname));
        assertEquals("", SPUtil.get(app, "NICKNAME", ""));
    }

    /** Collects the WeiXin events that reach the bus. */
    public static class Heard {
        /**
         * Filled on the posting thread, which here is the test thread, as onResp posts directly.
         */
        final List<WeiXin> events = new ArrayList<>();

        @Subscribe
        public void on(WeiXin weiXin) {
            events.add(weiXin);
        }
    }

    /** The SDK's handleIntent refuses an answer without a signed WeChat, so it is handed over as WeChat's SDK does. */
    @Test
    public void weChatEntryTurnsASignInAnswerIntoAWeiXinEvent() {
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "CODE5678";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        // Exactly one event must arrive; type 1 is what the sign-in answers in these tests carry.
        assertEquals(1, heard.events.size());
        assertEquals(1, heard.events.get(0).getType());
        assertEquals(0, heard.events.get(0).getErrCode());
        assertEquals("CODE5678", heard.events.get(0).getCode());
        assertTrue(entry.isFinishing());
    }

    /** WeChat's refresh broadcast reaches the manifest receiver, which registers the app with WeChat. */
    @Test
    public void appRegisterListensToWeChatsRefreshBroadcast() {
        // setPackage limits matching to this app's own receivers.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName());
        assertEquals(AppRegister.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        app.sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the refresh broadcast this test sent; index 1 is the one AppRegister sent in
        // reply.
        Intent register = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", register.getAction());
        // The register broadcast carries the app id from Constant.APP_ID in its message content.
        assertEquals("weixin://registerapp?appid=" + Constant.APP_ID, register.getStringExtra("_mmessage_content"));
    }
}
