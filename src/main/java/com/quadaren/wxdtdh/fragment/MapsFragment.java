/*
 * Shows a satellite map with zoom, locate and street-view features, some of which are limited for
 * users without MainApp.ISVIP. createView sets the start zoom and enables map taps, then initView
 * wires the map listeners and buttons to this fragment. Tapping the map converts the point to
 * Mercator coordinates and requests panorama data with request code 100; networkResult passes the
 * reply to parsePanoramaData, which opens the street view in BrowseActivity. The locate button
 * checks the permission flag and GPS, then runs a one-shot LocationClient whose fix is drawn by
 * setMapLocationInfo. A place picked in ScenicActivity comes back through onActivityResult and is
 * drawn the same way.
 */
package com.quadaren.wxdtdh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adorkable.iosdialog.IosAlertDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.activity.BrowseActivity;
import com.quadaren.wxdtdh.activity.ScenicActivity;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.bean.PermissionsResult;
import com.quadaren.wxdtdh.databinding.FragmentMapsBinding;
import com.quadaren.wxdtdh.utils.PointConvertUtil;
import com.quadaren.wxdtdh.utils.UserSettingUtil;
import com.quadaren.wxdtdh.widget.MapsDialog;
import com.hhw.da.core.DaStar;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsFragment extends BaseFragment implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMapClickListener, View.OnClickListener {

    private FragmentMapsBinding mBinding;
    private LocationClient locationClient;
    /**
     * dialogOpen is true while a MapsDialog is up and keeps onMapStatusChange from opening
     * another; layerTouch gates onMapClick and is flipped by the touch button.
     */
    private boolean itemGroupOpen, layerTouch, dialogOpen;
    private int zoomValue;

    @Override
    public void networkResult(int type, int state, String data) {
        // Only request code 100 is handled; a failed request of any type ends the loading state
        // with the network error message.
        if(state == 0){
            switch (type){
                case 100:
                    parsePanoramaData(data);
                    break;
            }
        }else {
            steLoadingState(false, 1500, "网络异常");
        }
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_maps");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentMapsBinding.inflate(inflater, container, false);
        zoomValue = 17;
        layerTouch = true;
        initView();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Subscribe
    public void onMessgeEvent(String msg){
        // Only the exact text "isvip" acts; INVISIBLE hides FLMaps but keeps its space in the
        // layout.
        if(msg.equals("isvip")) mBinding.FLMaps.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        // Starts in satellite view at zoomValue, which is 17, the same level onMapStatusChange
        // treats as the limit for non-VIP users.
        mBinding.fhoMapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        mBinding.fhoMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomValue).build()));
        mBinding.fhoMapView.getMap().setOnMapStatusChangeListener(this);
        mBinding.fhoMapView.showZoomControls(false);
        mBinding.fhoMapView.showScaleControl(false);
        mBinding.fhoMapView.getMap().setOnMapClickListener(this);
        mBinding.fhoSearchGroup.setOnClickListener(this);
        mBinding.fhoMapLocation.setOnClickListener(this);
        mBinding.fhoMapPlus.setOnClickListener(this);
        mBinding.fhoMapMinus.setOnClickListener(this);
        mBinding.fhoMapTouch.setOnClickListener(this);
        mBinding.fhoBtnDomestic1.setOnClickListener(this);
        mBinding.fhoBtnDomestic2.setOnClickListener(this);
        mBinding.fhoBtnDomestic3.setOnClickListener(this);
    }

    private void setMapViewState(){
        // FOLLOWING mode keeps the map centred on the location data set next, and the two ARGB
        // values fill and outline the accuracy circle. Zoom goes back to 17 so a located point
        // opens at the non-VIP limit.
        mBinding.fhoMapView.getMap().setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null, 0xAAFFFF88, 0xAA00FF00));
        mBinding.fhoMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus( new MapStatus.Builder().zoom(17).build()));
        mBinding.fhoMapView.getMap().setMyLocationEnabled(true);
    }

    private boolean getLocationState(){
        if(getActivity() != null){
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is checked; a device with network location alone reads as
            // disabled and gets the settings dialog.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    private void showLocSettingDialog(){
        final IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("位置服务未开启");
        iosAlertDialog.setMsg(true, "\n使用定位功能需要打开位置服务\n");
        // This button opens the system location settings; request 3007 makes onActivityResult
        // check GPS again and locate if it is now on.
        iosAlertDialog.setNegativeButton("好的", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 3007);
            }
        });
        iosAlertDialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        iosAlertDialog.show();
    }

    private void getLocationInfo(){
        try {
            // A new client is built for each request, and the one before it is stopped. If the
            // fragment is detached, getActivity() is null and the exception is only logged.
            if (locationClient != null) locationClient.stop();
            locationClient = new LocationClient(getActivity().getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setIsNeedLocationPoiList(true);
            option.setIsNeedAddress(true);
            option.setNeedNewVersionRgc(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Stopping on the first callback makes each request deliver a single fix.
                    locationClient.stop();
                    setMapLocationInfo(bdLocation);
                }
            });
            locationClient.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setMapLocationInfo(BDLocation bdLocation){
        setMapViewState();
        // Only the fields the my-location layer draws are copied; for a point from the search
        // result, radius and direction keep BDLocation's defaults.
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        mBinding.fhoMapView.getMap().setMyLocationData(data);
    }

    private void getPanoramaData(double x, double y){
        showLoadingDialog("请稍候", "", 0);
        // x is the longitude and y the latitude, in the order onMapClick passes them.
        Map<String, Double> mercatorMap = PointConvertUtil.convertLL2MC(x, y);
        // String.valueOf writes doubles of 10^7 or more in E notation; BigDecimal.toString turns
        // that back into plain digits when there is a fractional part, for example 1.29581234E7
        // becomes 12958123.4.
        String stringX = new BigDecimal(String.valueOf(mercatorMap.get("x"))).toString();
        String stringY = new BigDecimal(String.valueOf(mercatorMap.get("y"))).toString();
        Log.e("Mercator", stringX + "   " + stringY);
        Map<String, String> map = new HashMap<>();
        map.put("qt", "qsdata");
        map.put("x", stringX);
        map.put("y", stringY);
        map.put("mode", "day");
        // Code 100 routes the reply through networkResult to parsePanoramaData; the loading dialog
        // shown above stays until that parse closes it or replaces it with a message.
        networkGetRequest("https://mapsv0.bdimg.com", map, 100);
    }

    private void parsePanoramaData(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The reply's "content" field is parsed again as JSON. A missing "content" or "id"
            // throws JSONException, which is handled as no street view at this point.
            JSONObject contentObject = new JSONObject(jsonObject.getString("content"));
            String url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + contentObject.get("id");
            closeLoadingDialog();
            startActivity(new Intent(getActivity(), BrowseActivity.class).putExtra("url", url).putExtra("tabIndex", 2));
        } catch (JSONException e) {
            e.printStackTrace();
            steLoadingState(false, 1500, "此处暂无街景");
        }
    }

    private void showMapsDialog(String label){
        MapsDialog mapsDialog = new MapsDialog(getActivity());
        mapsDialog.setLabel(label).setListener(new MapsDialog.MapsDialogListener() {
            @Override
            public void onCloseClick() {
                mBinding.fhoMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
                dialogOpen = false;
            }

            @Override
            public void onActivateClick() {
                mBinding.fhoMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
                startActivity(new Intent(getActivity(), ShoppingActivity.class));
                dialogOpen = false;
            }
        }).show();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Runs on every status change during a gesture. For example, a non-VIP user pinching from
        // 17 to 17.3 gets the dialog, and either dialog button sets the zoom back to 17.
        if(!MainApp.ISVIP && !dialogOpen && mBinding.fhoMapView.getMap().getMapStatus().zoom > 17){
            if(getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogOpen = true;
                        showMapsDialog("想继续放大地图吗");
                    }
                });
            }
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if(layerTouch){
            int count = UserSettingUtil.getUseEarthCount(getActivity());
            if(count >= 2){
                if(MainApp.ISVIP) {
                    getPanoramaData(latLng.longitude, latLng.latitude);
                }else {
                    showMapsDialog("想继续游览高清街景吗");
                }
            }else {
                UserSettingUtil.setUseEarthCount(getActivity(), count + 1);
                getPanoramaData(latLng.longitude, latLng.latitude);
            }
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fho_search_group:
                // The chosen place comes back as request 3102 with a coordinate pair.
                startActivityForResult(new Intent(getActivity(), ScenicActivity.class).putExtra("index", 1),
                                        3102);
                break;
            case R.id.fho_map_location:
                // Without the location permission the base dialog asks for it; with it but GPS
                // off, the settings dialog opens; only with both is a location requested.
                if(MainApp.permission_location){
                    if(getLocationState()){
                        getLocationInfo();
                    }else {
                        showLocSettingDialog();
                    }
                }else {
                    showLocationDialog();
                }
                break;
            case R.id.fho_map_plus:
                mBinding.fhoMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.fho_map_minus:
                mBinding.fhoMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomOut());
                break;
            case R.id.fho_btn_domestic1:
                // The domestic buttons open ScenicActivity on index 0, with type 0 for the first
                // button and type 1 for the second and third.
                startActivity(new Intent(getActivity(), ScenicActivity.class)
                        .putExtra("index", 0)
                        .putExtra("type", 0));
                break;
            case R.id.fho_btn_domestic2:
                startActivity(new Intent(getActivity(), ScenicActivity.class)
                        .putExtra("index", 0)
                        .putExtra("type", 1));
                break;
            case R.id.fho_btn_domestic3:
                startActivity(new Intent(getActivity(), ScenicActivity.class)
                        .putExtra("index", 0)
                        .putExtra("type", 1));
                break;
            case R.id.fho_map_touch:
                // Turning this off makes onMapClick ignore taps; the icon and toast show the new
                // state.
                layerTouch = !layerTouch;
                mBinding.fhoMapTouch.setImageResource(layerTouch ? R.drawable.ic_map_touch : R.drawable.ic_map_touch_n);
                showToast(layerTouch ? "图层点击已开启" : "图层点击已关闭");
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 3007: //位置服务是否开启返回结果
                // GPS is checked again here instead of reading resultCode from the settings
                // screen.
                if(getLocationState()) getLocationInfo();
                break;
            case 3102:
                if (resultCode == Activity.RESULT_OK){
                    // Needs a non-null data intent on RESULT_OK with at least two doubles:
                    // coordinate[0] is read as latitude and coordinate[1] as longitude.
                    double[] coordinate = data.getDoubleArrayExtra("data");
                    BDLocation bdLocation = new BDLocation();
                    bdLocation.setLatitude(coordinate[0]);
                    bdLocation.setLongitude(coordinate[1]);
                    setMapLocationInfo(bdLocation);
                }
                break;
            default:
                // Any other request code goes to the base fragment.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
