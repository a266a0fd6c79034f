/*
 * Enumerates the SDK's failure cases, each pairing a two-digit string code with a Chinese message,
 * and exposes the pair through errorCode() and errorMsg(); the enum keeps no other state and
 * offers no lookup by code.
 */
package com.elrazo.hk_points_ad_sdk.utils;

/**
 * 支付错误枚举
 */
public enum SDKErrorTypeEnum {



    /**
     * Codes 01 to 15 cover SDK and device key setup, consume parameter checks, card detection, PIN
     * entry, transaction upload and receipt upload or printing.
     */
    FIRM_SDK_INIT_ERROR("01","厂商SDK初始化失败"),
    DEVICE_KEY_INIT_ERROR("02","设备秘钥初始化失败"),
    QUERY_DEVICE_DATA_ERROR("03","查询设备系统参数失败"),
    ACCESSID_IS_NULL_ERROR("04","accessId为空"),
    CONSUME_PARAM_IS_NULL("05","消费传参为空"),
    CONSUME_OUTTRADENO_IS_NULL("06","消费传参(outTradeNo)为空"),
    CONSUME_AMOUNT_IS_NULL("07","消费传参(totalAmount)为空或不合法"),
    DEVICE_CHECK_CARD_TIMEOUT("08","设备检卡超时"),
    DEVICE_CHECK_CARD_ERROR("09","设备检卡错误"),
    CONSUME_CANCEL("10","用户取消"),
    CONSUME_INPUT_EXPT("11","输密过程异常"),
    CONSUME_UPLOAD_EXPT("12","上送交易出现异常"),
    CONSUME_SYSTEM_EXPT("13","上送交易系统异常"),
    TICKET_UPLOAD_ERROR("14","交易小票上传失败"),
    TICKET_PRINT_ERROR("15","交易小票打印失败"),


    /**
     * Codes 16 to 19 cover consume revocation; 19 is the case where the original trade cannot be
     * found.
     */
    REVOKE_PARAM_IS_NULL("16","消费撤销传参为空"),
    REVOKE_OUTTRADENO_IS_NULL("17","消费撤销传参(outTradeNo)为空"),
    REVOKE_TRADEID_IS_NULL("18","消费撤销传参(tradeId)为空"),
    OLD_TRADE_NOT_FOUND("19","原交易不存在"),

    /**
     * Codes 20 to 22 check refund parameters, 23 and 24 cover the terminal serial ciphertext and
     * DCC authorisation.
     */
    REFUND_PARAM_IS_NULL("20","消费退货传参为空"),
    REFUND_AMOUNT_IS_NULL("21","消费退货传参(refundAmount)为空或不合法"),
    REFUND_TRADEID_IS_NULL("22","消费退货传参(tradeId)为空"),

    SECRETTEXT_IS_NULL("23","终端序列号密文获取失败"),
    DCC_NOT_AUTH("24","DCC未授权"),


    /**
     * Codes 25 onward cover pre-authorisation, its revocation, completion revocation and
     * completion, each split into missing-parameter, trade id, out trade number or amount checks.
     */
    PREAUTH_PARAM_IS_NULL("25","预授权传参为空"),
    PREAUTH_OUTTRADENO_IS_NULL("26","预授权传参(outTradeNo)为空"),
    PREAUTH_AMOUNT_IS_NULL("27","预授权传参(totalAmount)为空或不合法"),

    PREAUTHREVOKE_PARAM_IS_NULL("28","预授权撤销传参为空"),
    PREAUTHREVOKE_OUTTRADENO_IS_NULL("29","预授权撤销传参(outTradeNo)为空"),
    PREAUTHREVOKE_TRADEID_IS_NULL("30","预授权撤销传参(tradeId)为空"),

    PREAUTHFINISHREVOKE_PARAM_IS_NULL("31","预授权完成撤销传参为空"),
    PREAUTHFINISHREVOKE_OUTTRADENO_IS_NULL("32","预授权完成撤销传参(outTradeNo)为空"),
    PREAUTHFINISHREVOKE_TRADEID_IS_NULL("33","预授权完成撤销传参(tradeId)为空"),

    PREAUTHFINISH_PARAM_IS_NULL("34","预授权完成传参为空"),
    PREAUTHFINISH_AMOUNT_IS_NULL("35","预授权完成传参(finishAmount)为空或不合法"),
    PREAUTHFINISH_TRADEID_IS_NULL("36","预授权完成传参(tradeId)为空"),
    PREAUTHFINISH_OUTTRADENO_IS_NULL("36","预授权完成传参(outTradeNo)为空"),

    SDK_SYSTEM_ERROR("99","系统异常"),


    ;

    /**
     * Set once by the constructor; codes are strings such as "05", so compare them with equals,
     * not as numbers.
     */
    private String errorCode;
    private String errorMsg;

    SDKErrorTypeEnum(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String errorCode() {
        return errorCode;
    }

    public String errorMsg() {
        return errorMsg;
    }



}
