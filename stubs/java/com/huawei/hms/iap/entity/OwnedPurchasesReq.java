package com.huawei.hms.iap.entity;

/** Stand-in for Huawei's OwnedPurchasesReq: which kind of product to list. */
public class OwnedPurchasesReq {
    private int priceType;

    /** 0 consumable, 1 non-consumable, 2 subscription. */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
