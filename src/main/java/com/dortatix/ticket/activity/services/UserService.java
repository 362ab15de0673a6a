/*
 * Lazily created singleton for account requests: login, SMS codes, binding, profile edits,
 * passwords, tags, avatar upload and older user calls. Methods that take a Context add the app
 * version and phoneType "android" to their map. The rest send only their own fields, and several
 * older ones post to fixed address literals instead of ApiConstants entries. Bodies are string
 * maps wrapped in a JSONObject, with two kinds of exception: savePic hands its map and file to the
 * multipart builder, and getCommonData, getUserTag and setQrcode send no body. Nothing is stored
 * between calls; each reply goes to the caller's callback.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.AppUpdateModel;
import com.dortatix.ticket.activity.models.CodeModel;
import com.dortatix.ticket.activity.models.CommonModel;
import com.dortatix.ticket.activity.models.DoRecommendUserWeightModel;
import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserInfoModel;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.QrcondeModel;
import com.dortatix.ticket.activity.models.SavePicModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UsrTagModel;
import com.dortatix.ticket.activity.models.pojo.BindReq;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserService {

    private static UserService sInstance = null;

    private UserService() {

    }

    /**
     * Created on first call and reused afterwards; the private constructor blocks other instances.
     */
    public static UserService getInstance() {
        if (sInstance == null) {
            sInstance = new UserService();
        }

        return sInstance;
    }

    /**
     * 登录
     */
    public void login(Context mContext, String mobile, String pwd, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The password is sent under the key password as given; no hashing or trimming is done in
        // this method.
        params.put("mobile", mobile);
        params.put("password", pwd);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_LOGIN, json, NewUserModel.class, callBack);
    }

    /**
     * 快捷登录
     */
    public void fastLogin(Context mContext, String mobile, String smscode, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // SMS login sends the code in place of the password and replies with the same NewUserModel
        // as login.
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_FASTLOGIN, json, NewUserModel.class, callBack);
    }

    /**
     * 第三方登录 type: 2 支付宝
     */
    public void thirdLogin(Context mContext, String authcode, String type, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // authcode and type pass through unchanged, so the caller picks the provider code.
        params.put("authcode", authcode);
        params.put("type", type);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_THIRDLOGIN, json, NewUserModel.class, callBack);
    }

    /**
     * 发送短信验证码 type 见 ApiConstants.TYPE_SMSCODE_FOR_*
     */
    public void smsSend(Context mContext, String mobile, String type, final ModelBase.OnResult callBack) {
        // This overload replies with CodeModel; the overload without a Context uses the same
        // URL_SENDSMS endpoint but replies with UserModel and sends no version fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_SENDSMS, json, CodeModel.class, callBack);
    }

    /**
     * 绑定账号 type: 1 手机号 3 支付宝
     */
    public void bind(Context mContext, BindReq req, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // All five BindReq fields are sent whatever the type, so a phone bind and an Alipay bind
        // share one body and unused fields carry whatever req holds.
        params.put("type", req.type);
        params.put("uid", req.uid);
        params.put("authcode", req.authcode);
        params.put("mobile", req.mobile);
        params.put("smscode", req.smscode);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_BIND, json, NewUserModel.class, callBack);
    }

    /**
     * 取消绑定 type: 1 支付宝 2 微信
     */
    public void unBind(Context mContext, String type, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The type codes here differ from those of bind; type is forwarded unchecked.
        params.put("type", type);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_UNBIND, json, NewUserModel.class, callBack);
    }

    /**
     * 解绑银行卡
     */
    public void unBindCard(Context mContext, String cardId, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the card id and the version fields go out, and the reply is an EmptyModel.
        params.put("cardId", cardId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_UNBINDCARD, json, EmptyModel.class, callBack);
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo(String uid, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Sends only uid, with no version fields; getUserInfoOld sends the same key to a fixed
        // address and replies with UserModel instead of NewUserInfoModel.
        params.put("uid", uid);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETUSERINFO, json, NewUserInfoModel.class, callBack);
    }

    /**
     * 获取共用数据（图片地址、客服电话）
     */
    public void getCommonData(final ModelBase.OnResult callBack) {
        // No body: this buildJsonRequest overload takes only the endpoint, reply type and
        // callback.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETCOMMONDATA, CommonModel.class, callBack);
    }

    /**
     * 获取APP版本升级信息
     */
    public void getAppUpdate(String version, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The caller's string goes under the version key and Utils.getAppVersion is not called, so
        // the caller decides which version is checked.
        params.put("version", version);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETAPPUPDATE, json, AppUpdateModel.class, callBack);
    }

    /**
     * 获取用户当前设置的标签
     */
    public void getUserTag(final ModelBase.OnResult callBack) {
        // Sent with no body; the reply is typed as UsrTagModel.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.USER_TAG, UsrTagModel.class, callBack);
    }

    /**
     * 保存标签（逗号分隔）
     */
    public void saveUserTag(String txtIds, String consumeIds, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Both id lists are single comma-joined strings passed through as given, e.g. "1,5,9".
        params.put("txtIds", txtIds);
        params.put("consumeIds", consumeIds);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_SAVEUSER_TAG, json, EmptyModel.class, callBack);
    }

    /**
     * 保存头像（multipart 上传，文件字段 file）
     */
    public void savePic(String uid, File file, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The map is passed directly to buildMultipartRequest instead of being wrapped in a
        // JSONObject, and the file is attached under the name "file".
        params.put("uid", uid);
        MyProjectApi.getInstance().buildMultipartRequest(ApiConstants.URL_SAVEPIC, params, "file", file, SavePicModel.class, callBack);
    }

    /**
     * 获取二维码
     */
    public void setQrcode(final ModelBase.OnResult callBack) {
        // Sends no body; the reply is typed as QrcondeModel.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_SETQRCODE, QrcondeModel.class, callBack);
    }

    /**
     * 修改昵称
     */
    public void editNickname(Context mContext, String nickname, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The new nickname goes out unchecked, and the reply is an EmptyModel.
        params.put("nickname", nickname);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_EDIT_NICKNAME, json, EmptyModel.class, callBack);
    }

    /**
     * 修改密码（首次设置时 oldPwd 为空）
     */
    public void editPwd(Context mContext, String oldPwd, String newPwd, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // oldpass is put even when empty, and unlike the payment-password call, no second copy of
        // the new password is sent.
        params.put("oldpass", oldPwd);
        params.put("newpass", newPwd);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_EDITPWD, json, NewUserModel.class, callBack);
    }

    /**
     * 忘记密码
     */
    public void findPwd(Context mContext, String mobile, String smscode, String newPwd, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Recovery sends the mobile and SMS code in place of the old password, with a single
        // newpass field.
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("newpass", newPwd);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_FINDPWD, json, NewUserModel.class, callBack);
    }

    /**
     * 更换手机号
     */
    public void changeMobile(Context mContext, String mobile, String smscode, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The new mobile and its SMS code are sent together, and the reply is an EmptyModel.
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_CHANGEMOBILE, json, EmptyModel.class, callBack);
    }

    /**
     * 提交意见
     */
    public void serviceAdd(Context mContext, String name, String email, String question, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // name, email and question are forwarded unchecked, and the reply is typed as
        // NewUserModel.
        params.put("name", name);
        params.put("email", email);
        params.put("question", question);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_SERVICEADD, json, NewUserModel.class, callBack);
    }

    /**
     * 上报浏览过的推荐 id（逗号分隔）
     */
    public void doRecommendUserWeight(String rids, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // rids is one comma-joined string, e.g. "3,8", sent without version fields.
        params.put("rids", rids);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_DORECOMMENDUSERWEIGHT, json, DoRecommendUserWeightModel.class, callBack);
    }

    /**
     * 发送短信验证码（旧版本的调用形式，返回 UserModel）
     */
    public void smsSend(String mobile, String type, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Older overload: it takes no Context, so it sends no version fields, and the reply is
        // typed as UserModel.
        params.put("mobile", mobile);
        params.put("type", type);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_SENDSMS, json, UserModel.class, callBack);
    }

    /**
     * 注册
     */
    public void register(String mobile, String smscode, String pwd, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Registration uses its own key names, mobileno and userpass, not the mobile and password
        // keys of login.
        params.put("mobileno", mobile);
        params.put("smscode", smscode);
        params.put("userpass", pwd);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/user/register.json", json, UserModel.class, callBack);
    }

    /**
     * 绑定邮箱
     */
    public void addEmail(String uid, String email, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // uid and email are sent unchecked to a fixed address, and the reply is typed as
        // UserModel.
        params.put("uid", uid);
        params.put("email", email);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/user/addEmail.json", json, UserModel.class, callBack);
    }

    /**
     * 实名认证：真实姓名和身份证号
     */
    public void setCertNo(String uid, String realname, String certno, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        // The real name goes under username, as in openkzjrIdcard, and the ID number under certno.
        params.put("username", realname);
        params.put("certno", certno);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/user/setCertNo.json", json, UserModel.class, callBack);
    }

    /**
     * 其他证件：证件类型（护照、军官证）和证件号码
     */
    public void setOtherCertNo(String uid, String realname, String certtype, String certno, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("username", realname);
        // certtype is forwarded as the caller's string; this method maps no certificate names to
        // codes.
        params.put("certtype", certtype);
        params.put("certno", certno);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/user/setOtherCertNo.json", json, UserModel.class, callBack);
    }

    /**
     * 旧版本：获取APP版本升级信息（返回 appUpdate）
     */
    public void getAppUpdate(final ModelBase.OnResult callBack) {
        // Unlike getCommonData, this uses the body overload with an empty JSON object; the other
        // getAppUpdate overload sends the caller's version to an ApiConstants endpoint.
        JSONObject json = new JSONObject(new HashMap<String, String>());
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/nouser/getAppUpdate.json", json, AppUpdateModel.class, callBack);
    }

    /**
     * 旧版本：获取个人信息（UserModel，含 user 和 msgNum）
     */
    public void getUserInfoOld(String uid, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Same uid-only body as getUserInfo, but sent to a fixed address with a UserModel reply.
        params.put("uid", uid);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/user/getUserInfo.json", json, UserModel.class, callBack);
    }
}
