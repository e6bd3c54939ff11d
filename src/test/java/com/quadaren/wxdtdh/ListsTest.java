/*
 * Fills the map database with rows and checks how the home list, the two scenic grids, the
 * built-in browser and the privacy list screens show and open them. Helpers insert rows, open
 * MainActivity on a given tab and click a view, returning the intent that click started. Each test
 * can therefore assert both what a screen shows and where a tap leads. VIP rows are checked both
 * ways: with MainApp.ISVIP false a tap starts nothing and shows the activate dialog, and after
 * setting it the same tap opens BrowseActivity.
 */
package com.quadaren.wxdtdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.loadingdialog.LoadingDialog;
import com.quadaren.wxdtdh.activity.BrowseActivity;
import com.quadaren.wxdtdh.activity.InventoryActivity;
import com.quadaren.wxdtdh.activity.MainActivity;
import com.quadaren.wxdtdh.activity.ScenicActivity;
import com.quadaren.wxdtdh.activity.ShoppingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Base of the hometown page URLs; the tests append an index so each row's target can be told
     * apart.
     */
    private static final String HOME = "https://home.example/";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshPhone();
    }

    /**
     * The hometown table has a hint column, while the scenic tables have nation plus panorama and
     * coordinate columns. So the same four bound values go to title, hint or nation, url and vip.
     * vip is stored as 1 or 0, and pic, pano_id and the coordinates get fixed empty or zero
     * values.
     */
    private static void row(String table, String title, String url, boolean vip) {
        String sql = table.equals("hometown")
                ? "INSERT INTO hometown(title, hint, pic, url, vip) VALUES(?, ?, '', ?, ?)"
                : "INSERT INTO " + table + "(title, nation, pic, url, pano_id, longitude, latitude, vip)"
                + " VALUES(?, ?, '', ?, '', 0, 0, ?)";
        MainApp.mapDatabase.execSQL(sql, new Object[]{title, "hint", url, vip ? 1 : 0});
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds whatever activity class the intent names, passing it the intent, so a started
     * activity can be driven as if launched; an unknown class name fails the test as an
     * AssertionError.
     */
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Uses the navigation library's tab ids; tab is 0 for home, 1 for map, 2 for user.
     */
    private static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        int[] tabs = {com.elnoren.libsenavigation.R.id.nav_btn_tab1, com.elnoren.libsenavigation.R.id.nav_btn_tab2,
                com.elnoren.libsenavigation.R.id.nav_btn_tab3};
        main.findViewById(tabs[tab]).performClick();
        idle();
        return main;
    }

    /**
     * Returns null when the click starts no activity, which the VIP checks use to show that a tap
     * was refused; reading the intent also removes it from the queue.
     */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The default of -1 makes a missing tabIndex extra fail the comparison.
     */
    private static void assertBrowse(Intent intent, String url, int tabIndex) {
        assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(tabIndex, intent.getIntExtra("tabIndex", -1));
    }

    /**
     * The activate button must start ShoppingActivity and dismiss the floating VIP dialog.
     */
    private static void assertActivateDialog(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.getWindow().isFloating());
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("该内容为VIP会员专享"));
        Intent shop = tap(activity, dialog.findViewById(R.id.adi_btn_activate));
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    /**
     * Opens the map tab and starts the ScenicActivity that the given button leads to.
     */
    private static ScenicActivity scenic(int button) {
        MainActivity main = main(1);
        Intent intent = tap(main, main.findViewById(button));
        return (ScenicActivity) start(intent);
    }

    @Test
    public void homeListShowsRowsFirstFreeAndVipRowsNeedVip() {
        // Both rows are marked VIP, yet the first is expected to show no VIP badge and open
        // without VIP, while the second shows the badge. Pages opened from the home list carry
        // tabIndex 2.
        row("hometown", "北京胡同", HOME + "0", true);
        row("hometown", "西湖人家", HOME + "1", true);
        MainActivity main = main(0);
        AdapterView<?> list = main.findViewById(R.id.fhm_data_list);
        assertEquals(2, list.getCount());
        String shown = TestSupport.texts(list);
        assertTrue(shown, shown.contains("北京胡同") && shown.contains("西湖人家"));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertNull(((ImageView) first.findViewById(R.id.pli_img_vip)).getDrawable());
        assertNotNull(((ImageView) second.findViewById(R.id.pli_img_vip)).getDrawable());
        assertBrowse(tap(main, first.findViewById(R.id.pli_item_group)), HOME + "0", 2);
        assertNull(tap(main, second.findViewById(R.id.pli_item_group)));
        assertActivateDialog(main);
        MainApp.ISVIP = true;
        assertBrowse(tap(main, second.findViewById(R.id.pli_item_group)), HOME + "1", 2);
    }

    @Test
    public void scenicGridsShowTitleRowsAndOpenPages() {
        row("baidu_scenic", "故宫", "https://b.example/0", true);
        row("baidu_scenic", "长城", "https://b.example/1", true);
        MainApp.mapDatabase.beginTransaction();
        // The 301 rows go in one transaction, with only row 1 marked VIP; the VR grid is expected
        // to show 300 of them, so one row beyond that limit is left out.
        for (int i = 0; i < 301; i++) row("yun720_scenic", "VR" + i, "https://v.example/" + i, i == 1);
        MainApp.mapDatabase.setTransactionSuccessful();
        MainApp.mapDatabase.endTransaction();

        ScenicActivity domestic = scenic(R.id.fho_btn_domestic1);
        assertEquals("国内景点", ((TextView) domestic.findViewById(R.id.fsc_page_title)).getText().toString());
        AdapterView<?> grid = domestic.findViewById(R.id.fsc_data_grid);
        assertEquals(2, grid.getCount());
        assertTrue(TestSupport.texts(grid).contains("长城"));
        // In the domestic grid, as in the home list, the first row opens although it is VIP and
        // the second needs VIP; these pages also carry tabIndex 2.
        assertBrowse(tap(domestic, grid.getChildAt(0).findViewById(R.id.sgr_item_group)), "https://b.example/0", 2);
        assertNull(tap(domestic, grid.getChildAt(1).findViewById(R.id.sgr_item_group)));
        assertActivateDialog(domestic);

        ScenicActivity vr = scenic(R.id.fho_btn_domestic2);
        assertEquals("VR景点", ((TextView) vr.findViewById(R.id.fsc_page_title)).getText().toString());
        grid = vr.findViewById(R.id.fsc_data_grid);
        assertEquals(300, grid.getCount());
        assertTrue(TestSupport.texts(grid).contains("VR0"));
        // VR pages carry tabIndex 1; row 1 is VIP and opens once MainApp.ISVIP is set.
        assertBrowse(tap(vr, grid.getChildAt(0).findViewById(R.id.sgr_item_group)), "https://v.example/0", 1);
        MainApp.ISVIP = true;
        assertBrowse(tap(vr, grid.getChildAt(1).findViewById(R.id.sgr_item_group)), "https://v.example/1", 1);
    }

    /**
     * Starts BrowseActivity directly with a URL and tabIndex 2, the extras the lists send.
     */
    private static BrowseActivity browse(String url) {
        return (BrowseActivity) start(new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putExtra("url", url).putExtra("tabIndex", 2));
    }

    @Test
    public void browserLoadsWithDialogClosesItOnFinishShowsErrorAndGoesBack() {
        BrowseActivity page = browse(HOME + "a");
        // The WebView is the first child of abr_web_group. Its shadow records the loaded URL and
        // the client the activity installed, so the test calls the client callbacks itself.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.abr_web_group)).getChildAt(0);
        assertEquals(HOME + "a", shadowOf(web).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Finishing the page must dismiss the loading dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, HOME + "a");
        assertFalse(loading.isShowing());

        page = browse(HOME + "b");
        web = (WebView) ((ViewGroup) page.findViewById(R.id.abr_web_group)).getChildAt(0);
        loading = ShadowDialog.getLatestDialog();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host-lookup error keeps the same loading dialog open but shows the 加载错误 (loading
        // error) text in it.
        client.onReceivedError(web, request(HOME + "b"), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertTrue(loading.isShowing());
        assertTrue(TestSupport.texts(loading.getWindow().getDecorView()).contains("加载错误"));
        page.findViewById(R.id.abr_btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * A main-frame GET request for the URL, enough for onReceivedError.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void userTabPrivacyListsShowTitleAndText() throws Exception {
        MainActivity main = main(2);
        int[] buttons = {R.id.fus_btn_share, R.id.fus_btn_collect};
        String[] titles = {"第三方SDK信息共享清单", "个人信息收集清单"};
        String[] files = {"sdk_privacy.txt", "user_privacy.txt"};
        // Each button opens InventoryActivity with its title, and the shown text must equal the
        // whole asset file read as UTF-8. The file is checked to be non-empty so that an empty
        // view cannot pass.
        for (int i = 0; i < 2; i++) {
            Activity list = start(tap(main, main.findViewById(buttons[i])));
            assertTrue(list instanceof InventoryActivity);
            assertEquals(titles[i], ((TextView) list.findViewById(R.id.ain_txt_title)).getText().toString());
            try (InputStream in = list.getAssets().open(files[i])) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertFalse(text.isEmpty());
                assertEquals(text, ((TextView) list.findViewById(R.id.ain_privacy_content)).getText().toString());
            }
        }
    }

    @Test
    public void emptyMapDataGivesEmptyListsWithoutCrash() {
        // No rows are inserted, so the home list and both grids must come up with no items and no
        // child views.
        AdapterView<?> home = main(0).findViewById(R.id.fhm_data_list);
        assertEquals(0, home.getCount());
        for (int button : new int[]{R.id.fho_btn_domestic1, R.id.fho_btn_domestic2}) {
            AdapterView<?> grid = scenic(button).findViewById(R.id.fsc_data_grid);
            assertEquals(0, grid.getCount());
            assertEquals(0, grid.getChildCount());
        }
    }
}
