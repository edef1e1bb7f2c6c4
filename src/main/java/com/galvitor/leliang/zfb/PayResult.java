/*
 * Copies the resultStatus, result and memo entries of the pay result map into fields. A null map
 * leaves all three null, and so does any missing key.
 */
package com.galvitor.leliang.zfb;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2返回的Map）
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
