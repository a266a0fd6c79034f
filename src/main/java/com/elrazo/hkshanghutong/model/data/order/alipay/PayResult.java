package com.elrazo.hkshanghutong.model.data.order.alipay;

import java.util.Map;

/**
 * Result of an Alipay payment as the SDK's payV2 returns it: a map with resultStatus ("9000"
 * paid, "6001" cancelled, "4000" failed, ...), result and memo. Missing keys stay null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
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
