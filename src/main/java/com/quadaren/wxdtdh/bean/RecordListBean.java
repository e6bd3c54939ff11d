package com.quadaren.wxdtdh.bean;

/**
 * One destination of the search history: its name and BD09 position.
 */
public class RecordListBean {
    private String label;
    private double latitude;
    private double longitude;

    public RecordListBean(String label, double latitude, double longitude) {
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLabel() {
        return label;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
