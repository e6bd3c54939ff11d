/*
 * Drives the app under Robolectric from first launch to the main screen and checks what the user
 * would see. It covers the consent dialog and its links to the terms screens, and what declining
 * and accepting store and start. It also covers the timed splash ad, the direct path for a stored
 * VIP, and tab switching with its colours, icons and status bar. The rest covers VIP events
 * reaching rebuilt pages, the navigation builder's argument checks, the once-a-day full-screen ad
 * and the update dialog. Every test starts after TestSupport.freshPhone, and the helpers idle the
 * main looper so posted work has run before anything is asserted.
 */
package com.quadaren.wxdtdh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elnoren.libsenavigation.widget.SeNavigation;
import com.hhw.da.core.DaStar;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.quadaren.wxdtdh.activity.MainActivity;
import com.quadaren.wxdtdh.activity.SplashActivity;
import com.quadaren.wxdtdh.fragment.HometownFragment;
import com.quadaren.wxdtdh.fragment.MapsFragment;
import com.quadaren.wxdtdh.fragment.UserFragment;
import com.quadaren.wxdtdh.hwAcc.utils.UpdateCallback;
import com.quadaren.wxdtdh.privacyview.PrivacyDialog;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.privacyview.TermActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshPhone();
        // The Robolectric application the built activities run in, so preferences written through
        // it are the ones the app reads.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task already due on the paused main looper without moving the clock, which is why
     * the splash timing check uses idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates, starts and resumes a SplashActivity, then idles so dialogs and messages posted
     * during startup are up before the caller looks.
     */
    private static SplashActivity splash() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * As splash(), for MainActivity; each call builds a new instance, so calling it twice acts as
     * two launches.
     */
    private static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Text of the activity's own window only; dialogs have their own windows and are read
     * separately.
     */
    private static String screen(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text; a partial
     * match is not enough, and null means no such view.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Counts the dialogs still showing among all dialogs Robolectric has recorded since the last
     * reset, so a dialog left up by an earlier activity in the same test is counted too.
     */
    private static long dialogsWith(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && TestSupport.texts(d.getWindow().getDecorView()).contains(text)).count();
    }

    /**
     * Returns the latest dialog after checking that it is a showing PrivacyDialog, failing the
     * test otherwise.
     */
    private static Dialog consentDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog);
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Clicks each clickable span whose covered text equals linkText, then takes the started
     * intent, which must target TermActivity, and returns the text of the screen built from it.
     * getNextStartedActivity removes the intent from the queue, so a second call sees only what
     * the second click started.
     */
    private static String openTerm(SplashActivity s, TextView tips, String linkText) {
        Spanned text = (Spanned) tips.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(tips);
            }
        }
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), next.getComponent().getClassName());
        return screen(Robolectric.buildActivity(TermActivity.class, next).setup().get());
    }

    /**
     * The consent dialog shows both buttons and the prompt; each link opens TermActivity with the
     * matching title and body, the agreement body being the terms_content string.
     */
    @Test
    public void firstStartAsksConsentAndLinksOpenTerms() {
        SplashActivity s = splash();
        View dialog = consentDialog().getWindow().getDecorView();
        String texts = TestSupport.texts(dialog);
        assertTrue(texts, texts.contains("同意\n") && texts.contains("不同意") && texts.contains("请仔细阅读我们的用户协议和隐私政策"));
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        String term = openTerm(s, tips, "用户协议");
        assertTrue(term.contains("用户协议") && term.contains(app.getString(R.string.terms_content)));
        String privacy = openTerm(s, tips, "隐私政策");
        assertTrue(privacy.contains("隐私政策") && privacy.contains("本应用收集的个人信息如下"));
    }

    @Test
    public void declineClosesAndNextStartAsksAgain() {
        SplashActivity s = splash();
        Dialog first = consentDialog();
        // The exit button must finish the splash without starting anything; with no consent
        // stored, the next launch shows a new consent dialog, not the old one.
        first.findViewById(R.id.btn_exit).performClick();
        idle();
        assertTrue(s.isFinishing());
        assertFalse(first.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());
        splash();
        assertNotSame(first, consentDialog());
    }

    @Test
    public void acceptStoresConsentShowsAdThenMain() {
        SplashActivity s = splash();
        // Accepting stores sp_privacy as true and keeps the splash open for its ad, whose 跳过
        // (skip) label finishes it and starts MainActivity.
        consentDialog().findViewById(R.id.btn_enter).performClick();
        idle();
        assertEquals(true, SPUtil.get(app, "sp_privacy", false));
        assertFalse(s.isFinishing());
        find(s.getWindow().getDecorView(), "跳过").performClick();
        assertTrue(s.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // Resetting the dialog record lets a null latest dialog prove that the second launch, with
        // consent stored, shows no consent dialog.
        ShadowDialog.reset();
        SplashActivity again = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(screen(again).contains("跳过"));
        // The clock is moved to 100 ms short of DaStar.SPLASH_MS, then 200 ms further, to
        // SPLASH_MS + 100. The splash must still be open at the first point and must have finished
        // and started MainActivity by the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DaStar.SPLASH_MS - 100));
        assertFalse(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedVipGoesStraightToMain() {
        // app.onCreate() runs again after both preferences are written, so application startup
        // sees them. The splash then shows neither consent nor ad and goes straight on to
        // MainActivity.
        SPUtil.put(app, "sp_privacy", true);
        SPUtil.put(app, "ISVIP", true);
        app.onCreate();
        SplashActivity s = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen(s).contains("跳过"));
        assertTrue(s.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsShowPageMarkSelectionAndSetStatusBar() {
        MainActivity m = main();
        // Each array is indexed by tab: 0 home, 1 map, 2 user.
        int[] tabs = {R.id.nav_btn_tab1, R.id.nav_btn_tab2, R.id.nav_btn_tab3};
        int[] labels = {R.id.nav_txt_label1, R.id.nav_txt_label2, R.id.nav_txt_label3};
        int[] icons = {R.id.nav_img_icon1, R.id.nav_img_icon2, R.id.nav_img_icon3};
        int[] sel = {R.drawable.ic_hometown_sel, R.drawable.ic_map_sel, R.drawable.ic_user_sel};
        int[] nor = {R.drawable.ic_hometown_nor, R.drawable.ic_map_nor, R.drawable.ic_user_nor};
        List<Class<?>> pages = Arrays.asList(HometownFragment.class, MapsFragment.class, UserFragment.class);
        ViewPager pager = m.findViewById(R.id.nav_view_pager);
        assertEquals("家乡\n地图\n我的\n", TestSupport.texts(m.findViewById(R.id.nav_tab_group)));
        // The tabs are visited in the order 1, 2, 0, so every click moves the selection and the
        // first tab is checked only after it has been left.
        for (int i : new int[]{1, 2, 0}) {
            m.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            // The page whose class belongs to the clicked tab must be resumed and have its view
            // placed directly in the pager.
            Fragment page = m.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> pages.get(i) == f.getClass()).findFirst().get();
            assertTrue(page.isResumed());
            assertSame(pager, page.requireView().getParent());
            // Only the selected tab has the dark label colour and the _sel icon; the others keep
            // the grey colour and the _nor icon.
            for (int j = 0; j < 3; j++) {
                int colour = ((TextView) m.findViewById(labels[j])).getCurrentTextColor();
                assertEquals(Color.parseColor(i == j ? "#12175E" : "#bfbfbf"), colour);
                ImageView icon = m.findViewById(icons[j]);
                assertEquals(i == j ? sel[j] : nor[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            int ui = m.getWindow().getDecorView().getSystemUiVisibility();
            // The light-status-bar flag is expected on the home and map tabs and cleared on the
            // user tab.
            assertEquals(i != 2, (ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        }
    }

    // A pager may rebuild a page's view while the page lives on; the page still hears "isvip".
    @Test
    public void pagesRebuildTheirViewAndStillHearVip() {
        // The third tab is clicked first, and the test then reads three pages from the manager.
        // Detaching and attaching each page destroys and recreates its view while keeping the same
        // fragment.
        MainActivity m = main();
        m.findViewById(R.id.nav_btn_tab3).performClick();
        FragmentManager fm = m.getSupportFragmentManager();
        List<Fragment> pages = fm.getFragments();
        for (Fragment page : pages) {
            fm.beginTransaction().detach(page).commitNow();
            fm.beginTransaction().attach(page).commitNow();
        }
        EventBus.getDefault().post("isvip");
        idle();
        int[] ads = {R.id.FL_hetn, R.id.FL_maps, R.id.FL_user};
        for (int i = 0; i < 3; i++) {
            // After isvip, each page's ad container, found in the rebuilt view, must not be
            // visible; both GONE and INVISIBLE pass.
            assertNotEquals(View.VISIBLE, pages.get(i).requireView().findViewById(ads[i]).getVisibility());
        }
    }

    @Test
    public void buildRejectsMissingOrMismatchedParts() {
        // TermActivity only serves as a host with a FragmentManager. A NullPointerException is
        // expected for null arguments, an empty normal-icon array and an empty fragment list. An
        // IllegalArgumentException is expected for selected icons, labels or fragments whose count
        // differs from the two normal icons.
        TermActivity a = Robolectric.buildActivity(TermActivity.class).setup().get();
        FragmentManager fm = a.getSupportFragmentManager();
        int[] two = {1, 2};
        String[] names = {"a", "b"};
        List<Fragment> frags = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment()));
        assertThrows(NullPointerException.class, build(a, null, two, names, frags, fm));
        assertThrows(NullPointerException.class, build(a, new int[0], two, names, frags, fm));
        assertThrows(NullPointerException.class, build(a, two, null, names, frags, fm));
        assertThrows(NullPointerException.class, build(a, two, two, null, frags, fm));
        assertThrows(NullPointerException.class, build(a, two, two, names, new ArrayList<>(), fm));
        assertThrows(NullPointerException.class, build(a, two, two, names, frags, null));
        assertThrows(IllegalArgumentException.class, build(a, two, new int[]{1}, names, frags, fm));
        assertThrows(IllegalArgumentException.class, build(a, two, two, new String[]{"a"}, frags, fm));
        assertThrows(IllegalArgumentException.class, build(a, two, two, names, frags.subList(0, 1), fm));
    }

    /**
     * Wraps the whole builder chain in a lambda, so assertThrows catches the exception whether a
     * setter or build() throws it.
     */
    private static ThrowingRunnable build(Activity a, int[] nor, int[] sel, String[] labels,
                                          List<Fragment> frags, FragmentManager fm) {
        return () -> new SeNavigation(a).setNorNavigIcons(nor).setSelNavigIcons(sel).setNavigLabels(labels)
                .setFragments(frags).setFragmentManager(fm).build();
    }

    @Test
    public void fullScreenAdOncePerDayAndNeverForVip() {
        // dialogsWith looks for the 关闭 (close) text of the full-screen ad, and a second launch on
        // the same day adds no dialog. TODAY_AD is then set to a past date and the user made VIP,
        // and the count stays at 1. That ties the missing third ad to the VIP flag rather than to
        // the date.
        main();
        assertEquals(1, dialogsWith("关闭"));
        main();
        assertEquals(1, dialogsWith("关闭"));
        SPUtil.put(app, "TODAY_AD", "2000-01-01");
        MainApp.ISVIP = true;
        main();
        assertEquals(1, dialogsWith("关闭"));
    }

    @Test
    public void updateDialogOnlyWhenStoreOffersOne() {
        // Starting MainActivity shows no update dialog by itself; the callback shows one for
        // HAS_UPGRADE_INFO but not for NO_UPGRADE_INFO.
        MainActivity m = main();
        assertEquals(0, dialogsWith("发现新版本"));
        new UpdateCallback(m).onUpdateInfo(new Intent().putExtra(UpdateKey.STATUS, UpdateKey.NO_UPGRADE_INFO));
        assertEquals(0, dialogsWith("发现新版本"));
        new UpdateCallback(m).onUpdateInfo(new Intent().putExtra(UpdateKey.STATUS, UpdateKey.HAS_UPGRADE_INFO));
        idle();
        assertEquals(1, dialogsWith("发现新版本"));
    }
}
