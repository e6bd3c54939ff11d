package com.huawei.hms.iap.entity;

/** Stand-in for Huawei's ConsumeOwnedPurchaseResult: a consumption's success; the app reads nothing of it. */
public class ConsumeOwnedPurchaseResult {
}
