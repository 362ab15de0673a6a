/*
 * Message query holder; msgid is static, so every instance shares one value.
 */
package com.dortatix.ticket.activity.models.pojo;

public class MessageReq {
     public  String userid = "";
     public  String size = "10";
    public static String msgid = "";
    public String isRead = "";
}
