package com.huawei.hms.iap.entity;

/**
 * Stand-in for Huawei's PurchaseIntentResult: a purchase request the store accepted. The stand-in
 * store takes no payment, so it never hands one out.
 */
public class PurchaseIntentResult {
}
