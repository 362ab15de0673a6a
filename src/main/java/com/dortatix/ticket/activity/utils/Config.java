package com.dortatix.ticket.activity.utils;

/**
 * 版本更新信息，首页查到新版本时写入，更新对话框读取
 */
public class Config {
    /**
     * These are process-wide static fields with no initial value, so each one reads null until it
     * is assigned.
     */
    public static String DOWNLOAD_URL;
    public static String STATUS;
    public static String MESSAGE;
    public static String SERVERVERSION;
}
