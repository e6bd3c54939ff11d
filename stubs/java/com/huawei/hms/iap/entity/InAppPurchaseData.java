package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Huawei's InAppPurchaseData: one purchase's JSON data, parsed. */
public class InAppPurchaseData {
    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        purchaseState = new JSONObject(json).optInt("purchaseState", -1);
    }

    /** "purchaseState" of the data (0: purchased), -1 when absent. */
    public int getPurchaseState() {
        return purchaseState;
    }
}
