// Stand-in for the Baidu map SDK's BaiduMap: the state of one MapView (map type, centre, zoom and
// the user's location) and the listeners that hear of its changes and taps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    /** A new map shows Tiananmen, Beijing, at zoom 12. */
    private MapStatus status = new MapStatus(12, new LatLng(39.915, 116.404));
    private OnMapStatusChangeListener statusListener;
    OnMapClickListener clickListener;
    MyLocationConfiguration locationConfig;
    boolean locationEnabled;
    MyLocationData locationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Applies the update, zoom kept within 4 to 21, and tells the listener start, change and finish. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        float zoom = s == null ? status.zoom + update.zoomBy : Float.isNaN(s.zoom) ? status.zoom : s.zoom;
        LatLng target = s == null || s.target == null ? status.target : s.target;
        status = new MapStatus(Math.max(4f, Math.min(21f, zoom)), target);
        view.invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfig = configuration;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
        view.invalidate();
    }

    /** Shows the location; with the layer on in FOLLOWING mode the map also centres on it. */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        if (locationEnabled && locationConfig != null
                && locationConfig.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(new LatLng(data.latitude, data.longitude)).build()));
        } else {
            view.invalidate();
        }
    }

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        /** The form with the cause of the change; the stand-in tells every change through the other form. */
        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        /** Never called: the stand-in map draws no points of interest. */
        void onMapPoiClick(MapPoi poi);
    }
}
