/*
 * Exercises the VIP purchase flow under Robolectric: the shopping screen's buy, restore, leave and
 * terms controls, the pay-result screen fed WeChat answers by hand, and DateUtil's period check.
 * Each test starts from TestSupport.freshPhone so statics from an earlier test don't leak in.
 * Tests that need the merchant order query start StubServer themselves, and tearDown stops it
 * after every test. The helpers build an activity, click, then run the main looper before reading
 * shown text, because results arrive as posted tasks. assertNoVip checks all three places VIP
 * status is kept: the MainApp static, the ISVIP preference and the sticky String event.
 */
package com.quadaren.wxdtdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.huawei.hms.iap.Iap;
import com.quadaren.stubserver.StubServer;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.hwAcc.database.DBHelper;
import com.quadaren.wxdtdh.hwAcc.hwConstant;
import com.quadaren.wxdtdh.hwAcc.utils.DateUtil;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The 24L makes the product long: 365 * 86,400,000 = 31,536,000,000, which is past the int
     * maximum of 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshPhone();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so UI updates posted by a click have
        // landed before assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String decor(Activity a) {
        // Idles first, since the answer to a click is shown by a posted task and would be missing
        // otherwise.
        idle();
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    private static String dialogText() {
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static ShoppingActivity shop() {
        // setup() drives the activity through create, start and resume, so its views exist and its
        // click listeners are set.
        return Robolectric.buildActivity(ShoppingActivity.class).setup().get();
    }

    private static void assertNoVip() {
        assertFalse(MainApp.ISVIP);
        assertFalse((Boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "ISVIP", false));
        // A sticky String on the bus is how a confirmed VIP is announced;
        // payAnswerWithPaidOrderKeepsVip expects it to be "isvip".
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
    }

    private static WXPayEntryActivity pay(int errCode) {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly with only errCode set; these tests use 0 for paid, -1 for
        // error and -2 for cancel.
        a.onResp(resp);
        return a;
    }

    // 开通: the stand-in store answers unpaid, which is shown, and no VIP is given.
    @Test
    public void buyEndsUnpaidWithoutVip() {
        ShoppingActivity a = shop();
        a.findViewById(R.id.ash_btn_buy).performClick();
        assertTrue(decor(a).contains("支付未完成(60000)"));
        assertNoVip();
    }

    // 恢复购买 with no purchase held says 查询完毕!.
    @Test
    public void restoreWithoutPurchaseSaysDone() {
        ShoppingActivity a = shop();
        a.findViewById(R.id.ash_btn_restore).performClick();
        assertTrue(decor(a).contains("查询完毕!"));
        assertNoVip();
    }

    // A held purchase whose signature does not verify is skipped: no VIP, nothing recorded.
    @Test
    public void restoreSkipsBadSignature() {
        Iap.addOwnedPurchase("{\"purchaseState\":0,\"productName\":\"永久会员\",\"purchaseTime\":\""
                + System.currentTimeMillis() + "\",\"purchaseToken\":\"t1\"}", "bad");
        ShoppingActivity a = shop();
        a.findViewById(R.id.ash_btn_restore).performClick();
        // The restore answer comes through the looper, so it is drained before the three VIP
        // checks run.
        idle();
        assertNoVip();
        assertEquals("", MainApp.VIPTYPE);
    }

    // Back and the close control ask through ShoppDialog: its close stays, 退出 leaves.
    @Test
    public void leavingAsksThroughShoppDialog() {
        ShoppingActivity a = shop();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        // isFloating tells a dialog window apart from a full-screen one.
        assertTrue(d.isShowing() && d.getWindow().isFloating());
        assertTrue(dialogText().contains("确定放弃开通VIP会员吗？"));
        d.findViewById(R.id.sdi_btn_close).performClick();
        idle();
        assertFalse(d.isShowing());
        // The dialog's close control only dismisses it; the shopping screen keeps running.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.ash_btn_close).performClick();
        // Read again because the close control on the screen raises the dialog anew.
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.sdi_btn_exit).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    // 会员服务协议 shows the terms in TermsDialog.
    @Test
    public void termsLinkShowsTermsDialog() {
        ShoppingActivity a = shop();
        a.findViewById(R.id.ash_txt_terms).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText().contains(a.getString(R.string.terms_content)));
    }

    // WeChat's paid answer sets VIP at once; the merchant's unpaid order takes it back.
    @Test
    public void payAnswerThenUnpaidOrderTakesVipBack() throws Exception {
        StubServer.start();
        // The order query is keyed by this openid; the paid-order test marks the same "oT" as
        // paid.
        hwConstant.OPENID = "oT";
        WXPayEntryActivity a = pay(0);
        // VIP is granted inside onResp itself, before any order answer arrives.
        assertTrue(MainApp.ISVIP);
        assertTrue((Boolean) SPUtil.get(a, "ISVIP", false));
        assertTrue(a.isFinishing());
        // The order check answers from another thread, so the looper is polled until VIP has been
        // withdrawn.
        TestSupport.idleUntil(() -> !MainApp.ISVIP);
        assertNoVip();
        assertEquals("未查询到订单", ShadowToast.getTextOfLatestToast());
    }

    // A paid order keeps the VIP, records its type and posts "isvip".
    @Test
    public void payAnswerWithPaidOrderKeepsVip() throws Exception {
        StubServer.start();
        hwConstant.OPENID = "oT";
        StubServer.markPaid("oT", "月度会员");
        WXPayEntryActivity a = pay(0);
        // Waits for the sticky event, the last sign that the paid-order answer has been handled.
        TestSupport.idleUntil(() -> EventBus.getDefault().getStickyEvent(String.class) != null);
        assertEquals("isvip", EventBus.getDefault().getStickyEvent(String.class));
        assertTrue(MainApp.ISVIP);
        assertEquals("月度会员", MainApp.VIPTYPE);
        assertEquals("月度会员", SPUtil.get(a, "VIPTYPE", ""));
        SQLiteDatabase db = new DBHelper(a).getReadableDatabase();
        // The info table must hold a starttime for this type that checkVip still counts as
        // current, so the purchase was recorded with a recent time.
        assertTrue(DateUtil.checkVip("月度会员", db.compileStatement(
                "select starttime from info where viptype='月度会员'").simpleQueryForString()));
        db.close();
    }

    // Pay errors (-1) and cancels (-2) say so, give no VIP and leave.
    @Test
    public void payErrorAndCancelSaySo() {
        WXPayEntryActivity a = pay(-1);
        assertEquals("支付错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        a = pay(-2);
        assertEquals("用户取消了订单", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNoVip();
    }

    // Month 30, quarter 90, year 365 days from purchase; permanent never ends.
    @Test
    public void checkVipPeriods() {
        String[] names = {"月度会员", "季度会员", "年度会员"};
        int[] days = {30, 90, 365};
        for (int i = 0; i < names.length; i++) {
            // For 月度会员: 30 * DAY - 60,000 = 2,591,940,000 ms ago must still count and one minute
            // past 30 days must not; the one-minute margin absorbs the time between ago() and
            // checkVip.
            assertTrue(names[i], DateUtil.checkVip(names[i], ago(days[i] * DAY - 60_000)));
            assertFalse(names[i], DateUtil.checkVip(names[i], ago(days[i] * DAY + 60_000)));
        }
        // Ten years back still counts for 永久会员, and so does a purchase made this instant.
        assertTrue(DateUtil.checkVip("永久会员", ago(3650 * DAY)));
        assertTrue(DateUtil.checkVip("永久会员", ago(0)));
    }

    private static String ago(long millis) {
        // Epoch milliseconds as a decimal string, the same form as purchaseTime in the restore
        // test.
        return String.valueOf(System.currentTimeMillis() - millis);
    }
}
