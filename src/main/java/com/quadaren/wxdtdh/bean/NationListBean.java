package com.quadaren.wxdtdh.bean;

/**
 * One nation tab of WorldFragment: its label, the country id sent in requests, and whether it is
 * the selected tab.
 */
public class NationListBean {
    private String label;
    private String countryId;
    private boolean selected;

    public NationListBean(String label, String countryId, boolean selected) {
        this.label = label;
        this.countryId = countryId;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public String getCountryId() {
        return countryId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
