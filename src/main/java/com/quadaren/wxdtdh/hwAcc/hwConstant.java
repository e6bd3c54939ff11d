/*
 * Holds the shared settings for Huawei in-app purchase checks. HwVipCheckUtil.checkSign verifies
 * purchase signatures with the Base64 X.509 RSA public key and the SHA256WithRSA algorithm name
 * kept here. The price type 1 is sent when listing owned purchases, and a product id and user
 * profile strings are also kept as mutable statics.
 */
package com.quadaren.wxdtdh.hwAcc;

/**
 * 华为内购常量
 */
public class hwConstant {
    //公钥
    public static final String PUBLICKEY = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAj3G8AFE8gmNwOL8hg6nwTdjf2qg1BASRDUIwe0hnUBsmCVTP+vRHa6amQzWAQmS6Saq3cGpwRnOt1CEtLhQoMQgP0hubJhhTDUE8F8iu5eQW8isADs+1AT1TMyjHh2Vu1Rwg2bT8fknf51utJFT03c/c/AJHf3P4LDk/XAG6oZF3TTFlHwV46XHBzqzT16c1opel6T9tCdBNZRHUaweb6ccz6uyPvwnOtDwifBri0EZzbivJwcKXrZdynCOBjOgsSeCedolYQxIzGwc4BQTMHYxYDq+jnGvV8m0IWrQqN5al9dDmambpeCOv3cyFmnsVX/ccCPwAPrDha/nagn9tB45ESAaUfDvKvXcwouvMx9fsR1etIpHOd/RoNG7QXo2wFBMbNb1DAcUF3OhbbshdwtNMbbTmBKuSwl+DrLribRkfHl5lse4JH4icwgpYoomtalTMZu58Ty4+rlX/r50YWF/455IHOOxQE/6QefXX6WxeLAHlK4gXfCmgocu65CaPAgMBAAE=";
    //商品类型
    public static int PRICETYPE =  1;
    //算法名称
    public static final String SIGN_ALGORITHMS = "SHA256WithRSA";
    //验证商品回调地址
    public static final String QUERYURL= "http://pay.example:8887/WeChatQuery";
    public static String PRODUCTID = "an001";//商品编号
    public static String OPENID = "";
    public static String NICK_NAME = "";
    public static String HEADER_IMAGE = "";
}
