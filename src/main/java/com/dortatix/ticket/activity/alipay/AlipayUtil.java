/*
 * Builds the parameter string for an Alipay authorization request and signs it. buildAuthInfoMap
 * fills a LinkedHashMap with fixed values plus the caller's ids. buildOrderParam turns it into
 * URL-encoded pairs in insertion order. getSign signs the same map with its keys sorted and raw
 * values. The caller joins the two results into the final request.
 */
package com.dortatix.ticket.activity.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝授权参数的拼接和签名
 */
public class AlipayUtil {

    /**
     * 快捷登录授权(alipay.open.auth.sdk.code.get)的参数
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String app_id, String target_id, boolean rsa2) {
        // LinkedHashMap keeps insertion order, so buildOrderParam outputs the keys in the order
        // they are added here.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("apiname", "com.alipay.account.auth");
        map.put("method", "alipay.open.auth.sdk.code.get");
        map.put("app_id", app_id);
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("pid", pid);
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        map.put("target_id", target_id);
        map.put("auth_type", "AUTHACCOUNT");
        // The sign_type value must match the rsa2 flag later passed to getSign, or the declared
        // type and the signature algorithm will differ.
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return map;
    }

    /**
     * 拼成 key=URL编码的value&...
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Only values are encoded; keys are appended as they are.
            sb.append(entry.getKey()).append("=").append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * 按key排序后拼成 key=value&... 签名，返回 sign=URL编码的签名
     */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        List<String> keys = new ArrayList<String>(map.keySet());
        // Sorting puts the keys in alphabetical order, so "apiname" comes first no matter the
        // map's insertion order.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Values are signed unencoded, unlike in buildOrderParam.
            sb.append(key).append("=").append(map.get(key));
        }
        // If signing fails, SignUtils returns an empty string, and the result is just "sign=".
        return "sign=" + encode(SignUtils.sign(sb.toString(), privateKey, rsa2));
    }

    private static String encode(String value) {
        try {
            // URLEncoder uses form encoding, so a space becomes "+".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
