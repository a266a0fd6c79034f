/*
 * Translates transaction-type labels from payment records into an enum value or a short type code,
 * and translates type codes back into labels. The three static methods are independent lookups
 * that use exact, case-sensitive string matches. Each returns null for a null or empty argument
 * and for any value its switch does not list, so callers must handle null.
 */
package com.elrazo.hk_points_ad_sdk.utils;

import android.text.TextUtils;

public class TransTypeUtils {

    /**
     * Covers nineteen labels, including the pre-authorization and wallet authorization variants,
     * and maps each one to its own constant. For example, "POS退货" gives CONSUME_REFUND, while a
     * near miss such as "POS退货 " with a trailing space falls through and returns null.
     */
    public static TransTypeEnum getTranEnumByTradeType(String trade_type) {
        if (TextUtils.isEmpty(trade_type)) return null;

        TransTypeEnum transTypeEnum = null;
        switch (trade_type) {
            case "POS消费":
                transTypeEnum = TransTypeEnum.CONSUME;
                break;
            case "POS撤销":
                transTypeEnum = TransTypeEnum.CONSUME_REVOKE;
                break;
            case "POS退货":
                transTypeEnum = TransTypeEnum.CONSUME_REFUND;
                break;
            case "WX PAY":
                transTypeEnum = TransTypeEnum.WECHAT_CONSUME;
                break;
            case "WX PAY AUTH":
                transTypeEnum = TransTypeEnum.WECHAT_CONSUME_AUTH;
                break;
            case "WXPAY PREAUTHVOID":
                transTypeEnum = TransTypeEnum.WECHAT_CONSUME_AUTHVOID;
                break;
            case "WXPAY AUTHCOMPLETE":
                transTypeEnum = TransTypeEnum.WECHAT_CONSUME_AUTHCOMPLATE;
                break;
            case "WX REFUND":
                transTypeEnum = TransTypeEnum.WECHAT_REFUND;
                break;
            case "ALI PAY":
                transTypeEnum = TransTypeEnum.ALIPAY_CONSUME;
                break;
            case "ALI PAY AUTH":
                transTypeEnum = TransTypeEnum.ALIPAY_CONSUME_AUTH;
                break;
            case "ALIPAY PREAUTHVOID":
                transTypeEnum = TransTypeEnum.ALIPAY_CONSUME_AUTHVOID;
                break;
            case "ALIPAY AUTHCOMPLETE":
                transTypeEnum = TransTypeEnum.ALIPAY_CONSUME_AUTHCOMPLETE;
                break;
            case "ALI REFUND":
                transTypeEnum = TransTypeEnum.ALIPAY_REFUND;
                break;
            case "UNIONQR PAY":
                transTypeEnum = TransTypeEnum.UnionPAY_CONSUME;
                break;
            case "UNIONQR REFUND":
                transTypeEnum = TransTypeEnum.UnionPAY_REFUND;
                break;
            case "预授权":
                transTypeEnum = TransTypeEnum.PRELICENSING_DOING;
                break;
            case "预授权完成":
                transTypeEnum = TransTypeEnum.PRELICENSING_DONE;
                break;
            case "预授权撤销":
                transTypeEnum = TransTypeEnum.PRELICENSING_REVOKE;
                break;
            case "预授权完成撤销":
                transTypeEnum = TransTypeEnum.PRELICENSING_DONE_REVOKE;
                break;
        }
        return transTypeEnum;
    }

    /**
     * Collapses labels into five coarser codes: the three wallet pay labels all give "qrcode_pay",
     * and the three wallet refund labels all give "qrcode_refund". Authorization and
     * pre-authorization labels are not listed here, so "预授权" or "ALI PAY AUTH" returns null even
     * though getTranEnumByTradeType recognises them.
     */
    public static String getTypeByTradeType(String trade_type) {
        if (TextUtils.isEmpty(trade_type)) return null;

        String type = null;
        switch (trade_type) {
            case "POS消费":
                type = "consume";
                break;
            case "POS撤销":
                type = "consume_revoke";
                break;
            case "POS退货":
                type = "refund";
                break;
            case "WX PAY":
            case "ALI PAY":
            case "UNIONQR PAY":
                type = "qrcode_pay";
                break;
            case "WX REFUND":
            case "ALI REFUND":
            case "UNIONQR REFUND":
                type = "qrcode_refund";
                break;

        }
        return type;
    }

    /**
     * Not an exact inverse of getTypeByTradeType. Because several labels share one code,
     * "qrcode_pay" always comes back as "WX PAY", so "ALI PAY" round-trips to "WX PAY". It also
     * accepts four pre_licensing_* codes that getTypeByTradeType never produces.
     */
    public static String getTradeTypeByType(String type) {
        if (TextUtils.isEmpty(type)) return null;

        String trade_type = null;
        switch (type) {
            case "consume":
                trade_type = "POS消费";
                break;
            case "consume_revoke":
                trade_type = "POS撤销";
                break;
            case "refund":
                trade_type = "POS退货";
                break;
            case "qrcode_pay":
                trade_type = "WX PAY";
                break;
            case "qrcode_refund":
                trade_type = "WX REFUND";
                break;
            case "pre_licensing_doing":
                trade_type = "预授权";
                break;
            case "pre_licensing_done":
                trade_type = "预授权完成";
                break;
            case "pre_licensing_revoke":
                trade_type = "预授权撤销";
                break;
            case "pre_licensing_done_revoke":
                trade_type = "预授权完成撤销";
                break;
        }
        return trade_type;
    }

}
