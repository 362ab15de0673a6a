/*
 * A process-wide key-value store that every caller shares through one static HashMap. Values stay
 * until they are removed or the process ends.
 */
package com.dortatix.ticket.activity.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面之间在内存里传递的数据，按key存取
 */
public class LocalData {

    private static final Map<String, Object> sData = new HashMap<String, Object>();

    public static void put(String key, Object value) {
        sData.put(key, value);
    }

    public static Object get(String key) {
        return sData.get(key);
    }

    public static boolean get(String key, boolean defValue) {
        Object value = sData.get(key);
        // Returns defValue both when the key is missing and when the stored value is not a
        // Boolean, so a stored string "true" still yields defValue.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static String getString(String key) {
        Object value = sData.get(key);
        // Any non-null value is converted to text with toString, so a stored number 5 comes back
        // as "5".
        return value == null ? null : value.toString();
    }

    public static boolean has(String key) {
        return sData.containsKey(key);
    }

    public static void remove(String key) {
        sData.remove(key);
    }

    /**
     * 取出后删除，只能取一次
     */
    public static Object getAndRemove(String key) {
        return sData.remove(key);
    }
}
