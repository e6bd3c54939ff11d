package com.quadaren.wxdtdh.bean;

/**
 * One home-town entry of map.db: title, hint line, picture URL, page URL and whether it needs VIP.
 */
public class CityListBean {
    private String title;
    private String hint;
    private String pic;
    private String url;
    private boolean vip;

    public CityListBean(String title, String hint, String pic, String url, boolean vip) {
        this.title = title;
        this.hint = hint;
        this.pic = pic;
        this.url = url;
        this.vip = vip;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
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
