/*
 * Carries the six fields of a WeChat Pay app order as returned by the server. Values are set only
 * by reflection on these field names, so renaming a field would leave it null.
 */
package com.dorlador.app.module.workbench.model;

/**
 * 微信支付参数 (GET /WxPay/GetWxOrder/GetWxOrder), 键名同微信 (小写)
 */
public class WeChatPayParamsModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
