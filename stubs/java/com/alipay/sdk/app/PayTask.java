// Stand-in for the Alipay SDK (com.alipay.sdk.app): not the real SDK, nothing is paid. payV2 answers
// "6001" (the user cancelled). Only code among the tests may set another answer, through testAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Asked for the answer instead of "6001" when a test sets it. */
    public interface Answer {
        Map<String, String> payV2(String orderInfo);
    }

    /** Set only by tests; null in the app. */
    public static volatile Answer testAnswer;

    /** The orderInfo of the last payV2 call (tests read it). */
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Answer answer = testAnswer;
        if (answer != null) {
            return answer.payV2(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
