package com.quadaren.wxdtdh.wxpay;

/**
 * WeChat open-platform settings and the signed-in profile of this run.
 */
public class Constant {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Nickname and avatar URL of the account signed in during this run; "" when none.
     */
    public static String NICK_NAME = "";
    public static String HEADER_IMAGE = "";
}
