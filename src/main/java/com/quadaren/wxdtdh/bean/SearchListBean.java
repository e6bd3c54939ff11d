/*
 * Every field is set once in the constructor and only read afterwards; there is no setter.
 */
package com.quadaren.wxdtdh.bean;

/**
 * One place suggestion of the destination search: name, address line, place uid and BD09 position.
 */
public class SearchListBean {
    private String name;
    private String location;
    private String uid;
    private double longitude;
    private double latitude;

    /**
     * Takes longitude before latitude, the reverse of RecordListBean, so swapped arguments still
     * compile but misplace the suggestion.
     */
    public SearchListBean(String name, String location, String uid, double longitude, double latitude) {
        this.name = name;
        this.location = location;
        this.uid = uid;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
