/*
 * Small stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), not the SDK itself. The SDK hands
 * the order string on to the Alipay app or to Alipay's payment gateway on the internet: a billing service that
 * cannot be had here (the served SDK 15.8.12, run in the test JVM, calls https://mobilegw.alipay.com and answers
 * "4000" after some seconds, or "5000" when the clock is young). So this stand-in hands the order on to no one and
 * answers at once as the SDK does when a payment did not go through: resultStatus "4000" (订单支付失败). It never
 * reports a payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The SDK's result map: resultStatus, result, memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "无法连接支付宝，订单未支付");
        return result;
    }
}
