package com.huawei.hms.iap;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei's in-app purchase entry Iap. The stand-in store holds no purchase and takes
 * no payment; only a test's own addOwnedPurchase puts a purchase in it.
 */
public class Iap {
    /** Purchase data (JSON) and its signature, by index. */
    static final List<String> OWNED_DATA = new ArrayList<>();
    static final List<String> OWNED_SIGNATURES = new ArrayList<>();

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }

    /** For tests: the store now holds this purchase (its JSON data and signature). */
    public static void addOwnedPurchase(String inAppPurchaseData, String signature) {
        OWNED_DATA.add(inAppPurchaseData);
        OWNED_SIGNATURES.add(signature);
    }

    /** For tests: the store holds no purchase again. */
    public static void clearOwnedPurchases() {
        OWNED_DATA.clear();
        OWNED_SIGNATURES.clear();
    }
}
