package com.welravel.component.model.bean;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answers: resultStatus 9000 is paid; 4000 failed, 5000 a repeated
 * request, 6001 cancelled, 6002 a network error.
 */
public class AliPayResult {
    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
