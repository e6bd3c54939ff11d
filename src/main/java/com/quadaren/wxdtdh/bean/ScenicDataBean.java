/*
 * DatabaseOperate.readScenic builds one per row of either scenic table; of its eight fields only
 * title, picture, page URL and the VIP flag can be read back, and the VIP flag is the only one a
 * caller can change later.
 */
package com.quadaren.wxdtdh.bean;

/**
 * One scenic spot: title, nation, picture URL, page URL, panorama id, BD09 position and whether it
 * needs VIP.
 */
public class ScenicDataBean {
    private String title;
    private String nation;
    private String pic;
    private String url;
    private String panoId;
    private double longitude;
    private double latitude;
    private boolean vip;

    /**
     * Longitude comes before latitude, the order in which readScenic passes cursor columns 5 and
     * 6.
     */
    public ScenicDataBean(String title, String nation, String pic, String url, String panoId,
                          double longitude, double latitude, boolean vip) {
        this.title = title;
        this.nation = nation;
        this.pic = pic;
        this.url = url;
        this.panoId = panoId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.vip = vip;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
