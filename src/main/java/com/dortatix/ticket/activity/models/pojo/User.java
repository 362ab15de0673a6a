/*
 * Holds a user's profile, login, third-party binding and payment-status fields, all as strings
 * that stay null until set, since none has a default. Only getInstance adds behaviour.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class User implements Serializable {

    public String id;
    public String isNewRecord;
    public String userid;
    public String username;
    public String userpass;
    public String nickname;
    public String mobileno;
    public String regtime;
    public String usersignature;
    public String userface;
    public String userstatus;
    public String certtype;
    public String certno;
    public String registerfrom;
    public String lastlogintime;
    public String lastloginteminal;
    public String uid;

    public String wchatNickName; // 微信nickname
    public String wchatUserId; // 微信userid
    public String alipayNickName;
    public String alipayUserId; // UserId

    public String email;
    public String token;
    public String paypass;

    public String istradepwd; // 是否设置支付密码标识 0:未设置 ，1:已设置
    public String userqrcode; // 用户二维码

    public String cardNo; // 账号
    public String field1;
    public String field2;
    public String userqycodeimg; // 邀请码图片

    /**
     * Returns a new, empty User on each call rather than a shared one, so every field starts null
     * and callers never see another caller's values.
     */
    public static User getInstance() {
        return new User();
    }

}
