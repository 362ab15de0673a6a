/*
 * Parses a payment or authorization reply into status, result and memo fields. The string form is
 * split on ";" and each part is unwrapped from key={...}. The order id is then read from the
 * result's &-separated pairs. The map form copies the three values directly. getAuthCode reuses
 * the same pair lookup on result.
 */
package com.dortatix.ticket.activity.alipay;

import java.util.Map;

/**
 * 支付宝返回结果：resultStatus(9000成功，6001取消…)、result、memo
 */
public class AlipayResult {
    public String resultStatus;
    public String result;
    public String memo;
    /**
     * Set only by the string constructor; it stays null for the map form or when result has no
     * such pair.
     */
    public String out_trade_no;

    /**
     * 支付返回的串，如 resultStatus={9000};memo={};result={...&out_trade_no="123"&...}
     */
    public AlipayResult(String rawResult) {
        if (rawResult != null) {
            for (String item : rawResult.split(";")) {
                // resultStatus must be tested before result, because "resultStatus" also starts
                // with "result" and would otherwise be stored as the result.
                if (item.startsWith("resultStatus")) {
                    resultStatus = getValue(item, "resultStatus");
                } else if (item.startsWith("result")) {
                    result = getValue(item, "result");
                } else if (item.startsWith("memo")) {
                    memo = getValue(item, "memo");
                }
            }
        }
        // This runs after the loop, so it reads the result that was just parsed. A null or missing
        // result gives null.
        out_trade_no = getParam("out_trade_no");
    }

    /**
     * 授权返回的Map
     */
    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    /**
     * 授权成功时result里的auth_code
     */
    public String getAuthCode() {
        return getParam("auth_code");
    }

    /**
     * The value runs from the end of the prefix to the last "}". For "memo={abc}", the prefix
     * "memo={" is 6 characters long, so substring(6, 9) gives "abc".
     */
    private String getValue(String item, String key) {
        String prefix = key + "={";
        return item.substring(prefix.length(), item.lastIndexOf("}"));
    }

    // result是 a=1&b="2" 形式，取出key的值并去掉引号
    private String getParam(String key) {
        if (result == null) {
            return null;
        }
        for (String pair : result.split("&")) {
            // Matching on key plus "=" keeps a longer key from matching. For
            // "out_trade_no=\"123\"" the code cuts after 13 characters and strips the quotes,
            // giving 123.
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
