package com.huawei.hms.iap;

/** Stand-in for Huawei's IapApiException: a store answer that is not a success. */
public class IapApiException extends Exception {
    /** The order was not paid (the stand-in store takes no payment). */
    public static final int STATUS_NOT_PAID = 60000;
    /** The purchase to consume is not held by the store. */
    public static final int STATUS_NOT_OWNED = 60051;
    private final int statusCode;

    public IapApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The store's status text. */
    public String getStatus() {
        return getMessage();
    }
}
