package com.quadaren.wxdtdh.wxpay.bean;

/**
 * A WeChat answer posted on the EventBus: type 1 sign-in (code = the auth code), 2 share; errCode
 * 0 is success.
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
