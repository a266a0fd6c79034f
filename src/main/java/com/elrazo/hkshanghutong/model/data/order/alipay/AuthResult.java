package com.elrazo.hkshanghutong.model.data.order.alipay;

import java.util.Map;

/**
 * Result of an Alipay authorisation (authV2): resultStatus ("6001" cancelled), result (the
 * "&"-joined reply that carries user_id), memo. With removeBrackets, one pair of surrounding
 * braces is stripped from each value.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = value(rawResult.get("resultStatus"), removeBrackets);
        result = value(rawResult.get("result"), removeBrackets);
        memo = value(rawResult.get("memo"), removeBrackets);
    }

    private static String value(String raw, boolean removeBrackets) {
        if (raw != null && removeBrackets && raw.startsWith("{") && raw.endsWith("}")) {
            return raw.substring(1, raw.length() - 1);
        }
        return raw;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
