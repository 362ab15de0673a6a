/*
 * Shared app constants: image-requirement flags, the share link, the app id, and the local GIF
 * location read by GifUtils.
 */
package com.dortatix.ticket.activity.utils;

import android.os.Environment;

public class Constants {
    //关键字
    public static final int IMAGE_NOT_NULL = 1;   //不能为空
    public static final int IMAGE_NULL = 2;    //可以为空

    public static final String SHARE_URL = "http://m.share.example/app.html"; //app下载分享地址

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * 创建文件路径
     */
    public static  String gifPath = Environment.getExternalStorageDirectory().getPath() +"/logo";
    /**
     * Built once from gifPath when the class loads, so later changes to gifPath do not change this
     * path.
     */
    public static String gifFileName=gifPath+"/start.gif";


}
