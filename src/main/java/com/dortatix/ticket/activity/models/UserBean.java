/*
 * Holds one user's profile, login and account fields as plain strings, plus a tag object and a
 * page object, and keeps one shared instance reachable through static methods. UserPersist turns
 * the instance fields to and from JSON with Gson under the user_info key. Its getUserInfo returns
 * a freshly parsed object when JSON is stored and the shared instance from getInstance when not,
 * so callers may hold either one. Gson skips static fields by default, so the static userBean
 * field never enters that JSON. Apart from getInstance and setUserBean, the methods are accessors
 * that store and return references unchanged.
 */
package com.dortatix.ticket.activity.models;

public class UserBean {
    /**
     * Shared instance. It stays null until getInstance or setUserBean assigns it, and setUserBean
     * can set it back to null.
     */
    private static UserBean userBean;
    /**
     * Separate from userId, uid and userid below. Each has its own accessor and its own JSON key,
     * and nothing here copies one into another.
     */
    private String id;
    private String userId;
    private String userOfficeId;
    private String userCityIds;
    private String userMerchantIds;
    private String userMerchantIdList;
    private String email;
    /**
     * Public, like data, resultCode and resultMsg, so code can read and write it directly as well
     * as through getMsgNum and setMsgNum.
     */
    public String msgNum;
    private String admin;
    private PageBean page;
    private String registerfrom;//注册来源
    private Sqlmap sqlMap;
    /**
     * Raw string payload. It is public and is also reachable through getData and setData.
     */
    public String data;
    private String uid;
    private String userid;//会员ID
    private String certtype;//证件类型
    private String certno;//证件号码
    private String userqrcode;
    private String userqycodeimg;
    private String regtime;//注册时间
    private String userstatus;//用户状态
    private String lastlogintime;//最后登录时间
    private String lastloginteminal;//最后登陆的终端
    private String cardId;//会员卡ID
    private String field2;
    private String token;
    private String paypass;//支付密码
    private String username;//姓名
    private String nickname;//昵称
    private String userface;//头像URL
    private String mobileno;//手机号码
    private String userpass;//密码
    private String usersignature;//个性签名
    /**
     * resultCode and resultMsg have no getter or setter, so they are used as public fields; Gson
     * still writes them into the stored JSON.
     */
    public String resultCode;
    public String resultMsg;
    private String field1;

    private String wchatNickName;//微信昵称
    private String wchatUnionId;//微信UnionId
    private String wchatUserId;//微信OpenId
    private String alipayNickName;//支付宝昵称
    private String alipayUserId;//支付宝UserId
    private String cardNo;//联盟卡号
    /**
     * Kept as a String rather than a boolean, like newUser, so it holds whatever text the JSON
     * carried; nothing here parses it.
     */
    private String istradepwd;//是否设置支付密码
    private String newUser;//是否新用户
    /**
     * toString prints this through UsrTagBean.toString, which shows uid and the two tag lists.
     */
    private UsrTagBean tag;


    /**
     * Empty non-static inner class with no fields. Creating one with new needs an enclosing
     * UserBean instance.
     */
    class Sqlmap{}

    /**
     * Private, so other classes cannot write new UserBean(). They get instances from getInstance,
     * or from Gson, which can call a private no-argument constructor through reflection.
     */
    private UserBean(){
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }
    public Sqlmap getSqlMap() {
        return sqlMap;
    }

    public void setSqlMap(Sqlmap sqlMap) {
        this.sqlMap = sqlMap;
    }

    public String getRegisterfrom() {
        return registerfrom;
    }

    public void setRegisterfrom(String registerfrom) {
        this.registerfrom = registerfrom;
    }

    public UsrTagBean getTag() {
        return tag;
    }

    public void setTag(UsrTagBean tag) {
        this.tag = tag;
    }

    /**
     * Returns the shared field as it is and never creates it. It is null before the first
     * getInstance call or after setUserBean(null); getInstance would build a new object in those
     * cases.
     */
    public static UserBean getUserBean() {
        return userBean;
    }

    /**
     * Replaces the shared instance. Passing an object parsed by UserPersist.getUserInfo makes
     * later getInstance calls return that object. Passing null makes the next getInstance create a
     * fresh one with every field null.
     */
    public static void setUserBean(UserBean userBean) {
        UserBean.userBean = userBean;
    }

    /**
     * Creates the shared instance lazily. For example, the first getInstance() with nothing set
     * builds a new UserBean, stores it in userBean and returns it; a second call finds it non-null
     * and returns that same reference.
     */
    public static UserBean getInstance() {
        if (userBean == null) {
            userBean = new UserBean();
        }
        return userBean;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns userid, which is a different field from userId; the two names differ only in letter
     * case and are not linked.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCerttype() {
        return certtype;
    }

    public void setCerttype(String certtype) {
        this.certtype = certtype;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public String getUserqrcode() {
        return userqrcode;
    }

    public void setUserqrcode(String userqrcode) {
        this.userqrcode = userqrcode;
    }

    public String getUserqycodeimg() {
        return userqycodeimg;
    }

    public void setUserqycodeimg(String userqycodeimg) {
        this.userqycodeimg = userqycodeimg;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getLastloginteminal() {
        return lastloginteminal;
    }

    public void setLastloginteminal(String lastloginteminal) {
        this.lastloginteminal = lastloginteminal;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public String getPaypass() {
        return paypass;
    }

    public void setPaypass(String paypass) {
        this.paypass = paypass;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getUserpass() {
        return userpass;
    }

    public void setUserpass(String userpass) {
        this.userpass = userpass;
    }

    public String getUsersignature() {
        return usersignature;
    }

    public void setUsersignature(String usersignature) {
        this.usersignature = usersignature;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getWchatNickName() {
        return wchatNickName;
    }

    public void setWchatNickName(String wchatNickName) {
        this.wchatNickName = wchatNickName;
    }

    public String getWchatUserId() {
        return wchatUserId;
    }

    public void setWchatUserId(String wchatUserId) {
        this.wchatUserId = wchatUserId;
    }

    public String getAlipayNickName() {
        return alipayNickName;
    }

    public void setAlipayNickName(String alipayNickName) {
        this.alipayNickName = alipayNickName;
    }

    public String getWchatUnionId() {
        return wchatUnionId;
    }

    public void setWchatUnionId(String wchatUnionId) {
        this.wchatUnionId = wchatUnionId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIstradepwd() {
        return istradepwd;
    }

    public void setIstradepwd(String istradepwd) {
        this.istradepwd = istradepwd;
    }

    public String getNewUser() {
        return newUser;
    }

    public void setNewUser(String newUser) {
        this.newUser = newUser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserOfficeId() {
        return userOfficeId;
    }

    public void setUserOfficeId(String userOfficeId) {
        this.userOfficeId = userOfficeId;
    }

    public String getUserCityIds() {
        return userCityIds;
    }

    public void setUserCityIds(String userCityIds) {
        this.userCityIds = userCityIds;
    }

    public String getUserMerchantIds() {
        return userMerchantIds;
    }

    public void setUserMerchantIds(String userMerchantIds) {
        this.userMerchantIds = userMerchantIds;
    }

    public String getUserMerchantIdList() {
        return userMerchantIdList;
    }

    public void setUserMerchantIdList(String userMerchantIdList) {
        this.userMerchantIdList = userMerchantIdList;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public PageBean getPage() {
        return page;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Builds a one-line dump of the fields. String fields are wrapped in single quotes, and page,
     * sqlMap and tag are printed through their own toString without quotes. A null string prints
     * as the text null inside the quotes, e.g. uid='null', so it looks the same as a stored
     * literal "null".
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userOfficeId='" + userOfficeId + '\'' +
                ", userCityIds='" + userCityIds + '\'' +
                ", userMerchantIds='" + userMerchantIds + '\'' +
                ", userMerchantIdList='" + userMerchantIdList + '\'' +
                ", email='" + email + '\'' +
                ", msgNum='" + msgNum + '\'' +
                ", admin='" + admin + '\'' +
                ", page=" + page +
                ", registerfrom='" + registerfrom + '\'' +
                ", sqlMap=" + sqlMap +
                ", data='" + data + '\'' +
                ", uid='" + uid + '\'' +
                ", userid='" + userid + '\'' +
                ", certtype='" + certtype + '\'' +
                ", certno='" + certno + '\'' +
                ", userqrcode='" + userqrcode + '\'' +
                ", userqycodeimg='" + userqycodeimg + '\'' +
                ", regtime='" + regtime + '\'' +
                ", userstatus='" + userstatus + '\'' +
                ", lastlogintime='" + lastlogintime + '\'' +
                ", lastloginteminal='" + lastloginteminal + '\'' +
                ", field2='" + field2 + '\'' +
                ", token='" + token + '\'' +
                ", paypass='" + paypass + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userface='" + userface + '\'' +
                ", mobileno='" + mobileno + '\'' +
                ", userpass='" + userpass + '\'' +
                ", usersignature='" + usersignature + '\'' +
                ", field1='" + field1 + '\'' +
                ", wchatNickName='" + wchatNickName + '\'' +
                ", wchatUnionId='" + wchatUnionId + '\'' +
                ", wchatUserId='" + wchatUserId + '\'' +
                ", alipayNickName='" + alipayNickName + '\'' +
                ", alipayUserId='" + alipayUserId + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", istradepwd='" + istradepwd + '\'' +
                ", newUser='" + newUser + '\'' +
                ", tag=" + tag +
                '}';
    }
}
