// Stand-in for the Baidu map SDK's MapStatusUpdate: one change of the map's status, made by
// MapStatusUpdateFactory and applied by BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    /** The fields to set (unset ones keep the map's), or null for a zoom step. */
    final MapStatus status;
    /** Zoom levels added to the map's zoom when status is null. */
    final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }
}
