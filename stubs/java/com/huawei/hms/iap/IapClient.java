package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for Huawei's IapClient, answering from the stand-in store of Iap: a purchase is never
 * paid, owned purchases are the ones Iap holds, and only a held purchase can be consumed.
 */
public class IapClient {

    IapClient() {
    }

    /** Succeeds with the purchases the store holds (none unless a test added some). */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.succeeded(new OwnedPurchasesResult(
                new ArrayList<>(Iap.OWNED_DATA), new ArrayList<>(Iap.OWNED_SIGNATURES)));
    }

    /** Consumes (removes) the held purchase with the request's token, else fails STATUS_NOT_OWNED. */
    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (int i = 0; i < Iap.OWNED_DATA.size(); i++) {
            if (purchaseToken(Iap.OWNED_DATA.get(i)).equals(req.getPurchaseToken())) {
                Iap.OWNED_DATA.remove(i);
                Iap.OWNED_SIGNATURES.remove(i);
                return Task.succeeded(new ConsumeOwnedPurchaseResult());
            }
        }
        return Task.failed(new IapApiException(IapApiException.STATUS_NOT_OWNED, "未持有该商品"));
    }

    /** No payment can be made here: always fails STATUS_NOT_PAID. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return Task.failed(new IapApiException(IapApiException.STATUS_NOT_PAID, "支付未完成"));
    }

    private static String purchaseToken(String inAppPurchaseData) {
        try {
            return new JSONObject(inAppPurchaseData).optString("purchaseToken");
        } catch (JSONException e) {
            return "";
        }
    }
}
