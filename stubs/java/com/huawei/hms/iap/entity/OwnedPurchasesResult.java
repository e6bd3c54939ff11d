/*
 * Holds two lists; unlike Huawei's class, no continuation token.
 */
package com.huawei.hms.iap.entity;

import java.util.List;

/** Stand-in for Huawei's OwnedPurchasesResult: owned purchases' JSON data and signatures, by index. */
public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
        this.inAppSignature = inAppSignature;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
