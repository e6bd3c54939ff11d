package com.huawei.hms.iap.entity;

/** Stand-in for Huawei's PurchaseIntentReq: the product to buy. */
public class PurchaseIntentReq {
    private String productId;
    private int priceType;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** 0 consumable, 1 non-consumable, 2 subscription. */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
