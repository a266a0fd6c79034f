/*
 * String identifiers for transaction kinds: pre-authorization stages, consumption with its
 * revocation and refund, balance query, and QR-code pay and refund.
 */
package com.elrazo.hk_points_ad_sdk.utils;

public class TradeConstant {

    /**
     * Several names here match TransTypeEnum constants, but these values are lowercase text, so
     * they never equal an enum's name() or its tradeType label.
     */
    public static final String PRELICENSING_DOING = "pre_licensing_doing";
    public static final String PRELICENSING_DONE = "pre_licensing_done";
    public static final String PRELICENSING_FINISH_CODE = "code_prelicensing_done";
    public static final String PRELICENSING_DONE_REVOKR = "pre_licensing_done_revoke";
    public static final String PRELICENSING_REVOKE_CODE = "code_prelicensing_revoke";
    public static final String PRELICENSING_REVOKE = "pre_licensing_revoke";
    public static final String CONSUME = "consume"; // 消费交易---
    public static final String CONSUME_REVOKE = "consume_revoke"; // 银行卡消费撤销--
    public static final String QUERY_BALANCE = "query_balance"; // 查询余额

    public static final String REFUND = "refund"; // 银行卡消费退货--
    public static final String QRCODE_PAY = "qrcode_pay";
    public static final String QRCODE_REFUND = "qrcode_refund";
}
