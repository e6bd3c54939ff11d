/*
 * Exercises the map tab of MainActivity: zoom buttons with a VIP prompt above level 17, switching
 * map taps off, street-view taps answered by a local StubServer, and locating through the
 * permission and location-settings dialogs. It also covers place search and history in
 * ScenicActivity, with the result fed back to the map, and the latitude/longitude to planar
 * conversion. Each map test calls startMapTab first, because it sets the main and map fields the
 * instance helpers use. Results are read back from the map status, dialogs, toasts and started
 * intents.
 */
package com.quadaren.wxdtdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.quadaren.stubserver.StubServer;
import com.quadaren.wxdtdh.activity.BrowseActivity;
import com.quadaren.wxdtdh.activity.MainActivity;
import com.quadaren.wxdtdh.activity.ScenicActivity;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.database.DatabaseOperate;
import com.quadaren.wxdtdh.utils.PointConvertUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {

    /**
     * Set by startMapTab; the instance helpers below read them.
     */
    private MainActivity main;
    private MapView map;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshPhone();
    }

    /**
     * Stops the stub server after every test, including tests that never start it or that already
     * stopped it.
     */
    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Builds MainActivity, switches to the map tab and picks up its MapView.
     */
    private void startMapTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_btn_tab2).performClick();
        idle();
        map = main.findViewById(R.id.fho_map_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private float zoom() {
        return map.getMap().getMapStatus().zoom;
    }

    private void assertCentre(double lat, double lng) {
        MapStatus s = map.getMap().getMapStatus();
        assertEquals(lat, s.target.latitude, 1e-9);
        assertEquals(lng, s.target.longitude, 1e-9);
    }

    /**
     * A down event and an up event 50 ms later at the same point form a tap; idling then runs any
     * work the tap posted.
     */
    private void tapMap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void tapCentre() {
        tapMap(map.getWidth() / 2f, map.getHeight() / 2f);
    }

    /**
     * Returns an empty string when no dialog has been shown or the latest one is closed, so
     * contains checks fail instead of throwing.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : TestSupport.texts(d.getWindow().getDecorView());
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * The street-view answer arrives later, so this waits through TestSupport.idleUntil until an
     * activity start is queued. Peeking leaves the intent in the queue; the intent is then taken
     * and must target BrowseActivity.
     */
    private String browsedUrl() throws InterruptedException {
        ShadowActivity s = shadowOf(main);
        TestSupport.idleUntil(() -> s.peekNextStartedActivity() != null);
        Intent i = s.getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("url");
    }

    /**
     * Sets whether the GPS provider is on and the last fix it reports.
     */
    private static ShadowLocationManager gps(boolean on, double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager s = shadowOf(lm);
        s.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        s.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return s;
    }

    @Test
    public void zoomButtonsAndVipPromptPast17() {
        startMapTab();
        assertEquals(17f, zoom(), 0);
        click(R.id.fho_map_minus);
        assertEquals(16f, zoom(), 0);
        click(R.id.fho_map_plus);
        assertEquals(17f, zoom(), 0);
        assertFalse(dialogText().contains("想继续放大地图吗"));
        click(R.id.fho_map_plus);
        assertTrue(dialogText().contains("想继续放大地图吗"));
        assertTrue(ShadowDialog.getLatestDialog().getWindow().isFloating());
        clickInDialog(R.id.mad_btn_close);
        assertEquals(17f, zoom(), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.fho_map_plus);
        assertTrue(dialogText().contains("想继续放大地图吗"));
        clickInDialog(R.id.mad_btn_activate);
        assertEquals(17f, zoom(), 0);
        assertEquals(ShoppingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MainApp.ISVIP = true;
        Dialog last = ShadowDialog.getLatestDialog();
        click(R.id.fho_map_plus);
        assertEquals(18f, zoom(), 0);
        assertTrue(last == ShadowDialog.getLatestDialog() && !last.isShowing());
    }

    @Test
    public void touchButtonTurnsMapTapsOffAndOn() {
        startMapTab();
        ImageView touch = main.findViewById(R.id.fho_map_touch);
        // Switching taps off swaps the icon to ic_map_touch_n and shows a toast, and a tap in the
        // centre then neither shows a dialog nor starts an activity. A second click restores the
        // icon and shows the other toast.
        click(R.id.fho_map_touch);
        assertEquals(R.drawable.ic_map_touch_n, shadowOf(touch.getDrawable()).getCreatedFromResId());
        assertEquals("图层点击已关闭", ShadowToast.getTextOfLatestToast());
        Dialog before = ShadowDialog.getLatestDialog();
        tapCentre();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(R.id.fho_map_touch);
        assertEquals(R.drawable.ic_map_touch, shadowOf(touch.getDrawable()).getCreatedFromResId());
        assertEquals("图层点击已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streetViewTwoFreeTapsThenVipOnly() throws Exception {
        StubServer.start();
        startMapTab();
        // A tap at the centre of the default view is answered with the tiananmen panorama. The
        // first two taps open it for free, and the third shows the street-view VIP prompt and
        // starts nothing. Once VIP is set, the tap opens it again.
        tapCentre();
        assertTrue(browsedUrl().endsWith("pid=pano-tiananmen"));
        tapCentre();
        assertTrue(browsedUrl().endsWith("pid=pano-tiananmen"));
        tapCentre();
        assertTrue(dialogText().contains("想继续游览高清街景吗"));
        assertNull(shadowOf(main).getNextStartedActivity());
        clickInDialog(R.id.mad_btn_close);
        MainApp.ISVIP = true;
        tapCentre();
        assertTrue(browsedUrl().endsWith("pid=pano-tiananmen"));
    }

    @Test
    public void streetViewNoPanoramaAndNetworkError() throws Exception {
        StubServer.start();
        startMapTab();
        // The width check makes the corner at (0, 0) a different spot from the centre, and the
        // corner gets the 此处暂无街景 dialog. With the server stopped, a centre tap ends in the 网络异常
        // (network error) dialog.
        assertTrue(map.getWidth() > 200);
        tapMap(0, 0);
        TestSupport.idleUntil(() -> dialogText().contains("此处暂无街景"));
        assertNull(shadowOf(main).getNextStartedActivity());
        StubServer.stop();
        tapCentre();
        TestSupport.idleUntil(() -> dialogText().contains("网络异常"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void locateCentresOnGpsFix() {
        // With the permission granted and a GPS fix present, the location button centres the map
        // exactly on the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps(true, 31.2397, 121.4908);
        startMapTab();
        click(R.id.fho_map_location);
        assertCentre(31.2397, 121.4908);
    }

    @Test
    public void locateAsksPermissionThenLocationSettings() {
        startMapTab();
        // Without the permission, the location button shows a dialog whose ios_btn_neg button
        // requests ACCESS_FINE_LOCATION. The grant is then delivered by hand and must set
        // MainApp.permission_location.
        click(R.id.fho_map_location);
        assertTrue(dialogText().contains("定位权限未开启"));
        clickInDialog(R.id.ios_btn_neg);
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, req.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(MainApp.permission_location);
        gps(false, 30.2526, 120.1513);
        // With GPS off, the next click shows the location-service dialog; its ios_btn_neg button
        // opens the system location settings, and the map stays at 39.915, 116.404.
        click(R.id.fho_map_location);
        assertTrue(dialogText().contains("位置服务未开启"));
        clickInDialog(R.id.ios_btn_neg);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertCentre(39.915, 116.404);
        // GPS is switched on before the settings screen returns, and even with RESULT_CANCELED the
        // map must then centre on the new fix.
        gps(true, 30.2526, 120.1513);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertCentre(30.2526, 120.1513);
    }

    /**
     * The search bar must start ScenicActivity for a result with index 1; the default of 0 makes a
     * missing extra fail.
     */
    private Intent openSearch() {
        click(R.id.fho_search_group);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScenicActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("index", 0));
        return started.intent;
    }

    private ScenicActivity search(Intent intent) {
        ScenicActivity a = Robolectric.buildActivity(ScenicActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Hands the finished search screen's result code and intent back to MainActivity, as the
     * framework would.
     */
    private void returnFrom(ScenicActivity a, Intent intent) {
        assertTrue(a.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
    }

    @Test
    public void searchListsPlacesAndPickCentresMapAndStoresHistory() {
        // A stored 西湖 record lets the test see the history group once the search text is cleared.
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, "西湖", 30.2526, 120.1513);
        startMapTab();
        Intent intent = openSearch();
        ScenicActivity a = search(intent);
        ((EditText) a.findViewById(R.id.fse_loc_edit)).setText("上海");
        idle();
        // After typing 上海, the result list is shown and the history hidden. The results must
        // include 外滩 and 东方明珠广播电视塔 but not 天安门.
        ListView list = a.findViewById(R.id.ase_search_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ase_record_group).getVisibility());
        String shown = TestSupport.texts(list);
        assertTrue(shown, shown.contains("外滩") && shown.contains("东方明珠广播电视塔") && !shown.contains("天安门"));
        a.findViewById(R.id.fse_btn_clean).performClick();
        idle();
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(TestSupport.texts(a.findViewById(R.id.ase_record_group)).contains("西湖"));
        ((EditText) a.findViewById(R.id.fse_loc_edit)).setText("外滩");
        idle();
        // Picking the first result for 外滩 makes it the first record, ahead of the earlier 西湖, and
        // returning centres the map on 31.2397, 121.4908.
        list.getChildAt(0).findViewById(R.id.sch_item_group).performClick();
        idle();
        assertEquals("外滩", DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase).get(0).getLabel());
        returnFrom(a, intent);
        assertCentre(31.2397, 121.4908);
    }

    @Test
    public void historyPickCentresMapAndBackWithoutPickKeepsIt() {
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, "广州塔", 23.1122, 113.3311);
        startMapTab();
        Intent intent = openSearch();
        ScenicActivity a = search(intent);
        RecyclerView records = a.findViewById(R.id.ase_record_list);
        // Picking the stored 广州塔 record centres the map on it and still leaves one record, so a
        // history pick adds no duplicate. Leaving by the back button returns RESULT_CANCELED, and
        // the centre stays where it was.
        records.getChildAt(0).findViewById(R.id.rli_item_group).performClick();
        idle();
        returnFrom(a, intent);
        assertCentre(23.1122, 113.3311);
        assertEquals(1, DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase).size());
        intent = openSearch();
        a = search(intent);
        a.findViewById(R.id.fse_btn_back).performClick();
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        returnFrom(a, intent);
        assertCentre(23.1122, 113.3311);
    }

    @Test
    public void convertLL2MCMatchesReferenceValues() {
        // Each row holds longitude, latitude, then the expected x and y, checked to within 0.01;
        // the third row has a negative longitude, which covers the western hemisphere.
        double[][] ref = {
                {116.404, 39.915, 12958175.00, 4825923.77},
                {121.4737, 31.2304, 13522537.56, 3640349.71},
                {-73.9857, 40.7484, -8236140.07, 4947148.29}};
        for (double[] r : ref) {
            Map<String, Double> mc = PointConvertUtil.convertLL2MC(r[0], r[1]);
            assertEquals(r[2], mc.get("x"), 0.01);
            assertEquals(r[3], mc.get("y"), 0.01);
        }
    }
}
