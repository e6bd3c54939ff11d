/*
 * Home screen with a three-tab bottom bar holding the hometown, map and user fragments. onCreate
 * sets up, in order: the status bar, the layout, the navigation bar and the Baidu map SDK. It then
 * records the file and location permission state into static fields of MainApp, queries a sensor,
 * requests the daily ad through AppUtil, and asks the Huawei app-update service to check for a new
 * version. Tab clicks come back through onNavigItemClick, which switches the status-bar mode for
 * the third tab.
 */
package com.quadaren.wxdtdh.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.databinding.ActivityMainBinding;
import com.quadaren.wxdtdh.fragment.HometownFragment;
import com.quadaren.wxdtdh.fragment.MapsFragment;
import com.quadaren.wxdtdh.fragment.UserFragment;
import com.quadaren.wxdtdh.hwAcc.utils.UpdateCallback;
import com.quadaren.wxdtdh.privacyview.AppUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.jaeger.library.StatusBarUtil;
import com.elnoren.libsenavigation.bean.NavigationMode;
import com.elnoren.libsenavigation.listener.NavigEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigEventListener {

    private ActivityMainBinding mBinding;

    /**
     * Labels, normal icons and selected icons are matched by index to the fragments list, in the
     * order hometown, map, user. All three arrays and the list must stay the same length and
     * order.
     */
    String[] tabText = {"家乡","地图","我的"};
    List<Fragment> fragments = new ArrayList<Fragment>();
    int[] normalIcon = {R.drawable.ic_hometown_nor,R.drawable.ic_map_nor,R.drawable.ic_user_nor};
    int[] selectIcon = {R.drawable.ic_hometown_sel,R.drawable.ic_map_sel,R.drawable.ic_user_sel};
    private HometownFragment hometownFragment = new HometownFragment();
    private MapsFragment mapsFragment =  new MapsFragment();
    private UserFragment userFragment = new UserFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initNavigationBar();
        initBaiDuMap();
        checkPermission();

        initSensor();
        AppUtil.getTodayAd(this);
        checkUpdate();
    }

    /**
     * UpdateCallback receives the result of the update check. It is built with this activity.
     */
    public void checkUpdate() {
        AppUpdateClient appUpdateClient= JosApps.getAppUpdateClient(this);
        appUpdateClient.checkAppUpdate(this, new UpdateCallback(this));
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Privacy consent is given to the map SDK and to LocationClient before
     * SDKInitializer.initialize. Coordinates are then set to BD09LL, so the map works in that
     * coordinate system.
     */
    private void initBaiDuMap(){
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * The builder takes the fragments, labels, icons, text colours and the support
     * FragmentManager. It also takes this activity as the listener, then build() creates the tabs.
     */
    private void initNavigationBar() {
        fragments.add(hometownFragment);
        fragments.add(mapsFragment);
        fragments.add(userFragment);

        mBinding.amaNavView
                .setFragments(fragments)
                .setNavigLabels(tabText)
                .setNorNavigIcons(normalIcon)
                .setSelNavigIcons(selectIcon)
                .setSelTextColor("#12175E")
                .setNorTextColor("#bfbfbf")
                .setNavigationMode(NavigationMode.SE_NAVIGATION_MODE_NORMAL)
                .setFragmentManager(getSupportFragmentManager())
                .setNavigEventListener(this)
                .build();
    }


    private void initSensor(){
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.getDefaultSensor(Sensor.TYPE_HEART_BEAT);
    }
    /**
     * On Android 11 (API 30) and later, the file flag takes the all-files-access state from
     * isExternalStorageManager. On older versions it is set to true only when
     * WRITE_EXTERNAL_STORAGE is granted. Neither that branch nor the location check writes false,
     * so these flags keep whatever value they had before when permission is missing.
     */
    private void checkPermission(){
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            MainApp.permission_file = Environment.isExternalStorageManager();
        }else if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            MainApp.permission_file = true;
        }
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            MainApp.permission_location = true;
        }
    }

    @Override
    public void onNavigItemClick(int position) {
        // Position 2 is the user tab. It gets dark status-bar mode, and every other tab gets light
        // mode.
        if(position == 2){
            StatusBarUtil.setDarkMode(this);
        }else{
            StatusBarUtil.setLightMode(this);
        }
    }
}
