/*
 * Shows the signed-in user's profile settings and lets the user change the nickname, login and pay
 * passwords, avatar, mobile number, bank card, and WeChat or Alipay links. onResume calls
 * getMyUserInfo, which fetches the user through UserService when a uid is stored and otherwise
 * draws the local copy; either way fillUserInfo and refreshBindData render from UserPersist, the
 * state every handler reads. Tapping an item that is already linked opens the shared CommitWindow
 * with a code (1 Alipay, 2 WeChat, 3 bank card), and a "yes" answer runs the matching unbind call.
 * Items that are not linked start an external authorisation or another activity instead. Bind and
 * unbind callbacks persist the returned user and token before redrawing, and onActivityResult
 * shrinks, rotates and uploads avatar images.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.BindMobileCaptalActivity;
import com.dortatix.ticket.activity.activies.user.BindMobileActivity;
import com.dortatix.ticket.activity.alipay.AlipayHelper;
import com.dortatix.ticket.activity.alipay.AlipayResult;
import com.dortatix.ticket.activity.alipay.Result4Auth;
import com.dortatix.ticket.activity.interfaces.InterfaceFinanceLocation;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserInfoModel;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.SavePicBean;
import com.dortatix.ticket.activity.models.SavePicModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.BindReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.FileUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.CircleImageView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.popupwindow.CommitWindow;
import com.dortatix.ticket.activity.views.widgets.popupwindow.UploadPopupWindows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 个人设置页面
 */
public class MemberInfosActivity extends BaseActivity {
    /**
     * 标题
     */
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;


    /**
     * 用户昵称
     */
    @Bind(R.id.tv_bind_username)
    TextView mUsernameView;
    /**
     * 登录密码
     */
    @Bind(R.id.tv_bind_password)
    TextView mPasswordView;
    @Bind(R.id.layout_pay_password)
    RelativeLayout layout_pay_password;
    @Bind(R.id.tv_pay_password)
    TextView tv_pay_password;
    @Bind(R.id.tv_bind_bank)
    TextView tv_bind_bank;
    @Bind(R.id.layout_bind_bank)
    RelativeLayout layout_bind_bank;
    @Bind(R.id.tv_bank_name)
    TextView tv_bank_name;
    /**
     * 用户头像
     */
    @Bind(R.id.iv_icon)
    CircleImageView mIconView;

    @Bind(R.id.layout_icon)
    RelativeLayout mIconLaout;


    /**
     * 绑定手机号码
     */
    @Bind(R.id.tv_bind_mobile)
    TextView mBindMobileView;

    @Bind(R.id.tv_mobile_name)
    TextView tv_mobile_name;
    /**
     * 绑定微信
     */
    @Bind(R.id.tv_bind_wechat)
    TextView mBindWechatView;

    @Bind(R.id.tv_wechat_name)
    TextView tv_wechat_name;

    @Bind(R.id.layout_bind_wechat)
    RelativeLayout mWeChatBindLayout;// 微信绑定

    /**
     * 绑定支付宝
     */
    @Bind(R.id.tv_bind_alipay)
    TextView mBindAlipayView;

    @Bind(R.id.tv_alipay_name)
    TextView tv_alipay_name;
    @Bind(R.id.layout_bind_alipay)
    RelativeLayout layout_bind_alipay;

    /**
     * One confirmation popup is shared by the WeChat, Alipay and bank card unbind actions; each
     * caller passes its own code (2, 1 or 3) to show, and the listener branches on those same
     * codes.
     */
    private CommitWindow commitWindow;

    /**
     * This holds the activity itself, so the anonymous listeners and callbacks can pass a Context
     * to UserService and to intents.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature to be called before setContentView adds
        // content, otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos);
        // Every bound view is required, so ButterKnife.bind must follow setContentView.
        // initTitleBar and initPopuWindow use mTitlebar and tv_bind_bank, so they must follow the
        // bind.
        ButterKnife.bind(this);
        mContext = this;

        initTitleBar();
        initPopuWindow();
    }

    private void initPopuWindow() {

        // tv_bind_bank is only passed as the anchor view; the same window confirms all three kinds
        // of unbind.
        commitWindow = new CommitWindow(tv_bind_bank, this, "解除绑定", getResources().getString(R.string.modify_programe), "取消", "确定");
        commitWindow.setInterFaceNextLocation(new InterfaceFinanceLocation() {
            @Override
            public void setClassListner(String data, int postion) {
                // Only the answer "yes" acts. Any other data string, or a code outside 1 to 3,
                // does nothing.
                if ("yes".equals(data)) {
                    if (postion == 2) {
                        UserService.getInstance().unBind(mContext, "2", unbindCallback);
                    } else if (postion == 1) {
                        UserService.getInstance().unBind(mContext, "1", unbindCallback);
                    } else if(postion == 3){
                        // A bank card unbind needs the card id from the stored user; when it is
                        // blank, only a toast is shown and no request is made.
                        if(Utils.notEmpty(UserPersist.getUserInfo().getCardId())) {
                            UserService.getInstance().unBindCard(mContext, UserPersist.getUserInfo().getCardId(), unbindCardCallback);
                        }else{
                            MyToast.show("银行卡主键为空");
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化Titlebar
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_label_myinfos);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);

        // 设置返回
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * With a stored uid, the screen is redrawn later from callback, after the server copy has been
     * persisted. Without one, the local copy is drawn at once and the WeChat row is re-enabled,
     * which is the same end state the callback reaches.
     */
    private void getMyUserInfo() {
        UserBean user = UserPersist.getUserInfo();
        if (user != null && Utils.notEmpty(user.getUid())) {
            UserService.getInstance().getUserInfo(user.getUid(), callback);
        } else {
            fillUserInfo(user);
            refreshBindData(user);
            mWeChatBindLayout.setEnabled(true);
        }
    }

    /**
     * For each link type, a non-empty id shows the nickname or number with an unbind or change
     * label, and an empty id clears the name and shows a bind label. The WeChat checks read
     * UserPersist rather than user; every caller in this class passes UserPersist.getUserInfo(),
     * so both sources agree.
     */
    public void refreshBindData(UserBean user) {
        // 支付宝绑定
        if (Utils.notEmpty(user.getAlipayUserId())) {
            // 取得昵称
            tv_alipay_name.setText(user.getAlipayNickName());

            mBindAlipayView.setText("解绑");
        } else {
            tv_alipay_name.setText("");

            mBindAlipayView.setText("绑定");
        }

        // 手机号码绑定
        if (Utils.notEmpty(user.getMobileno())) {
            tv_mobile_name.setText(user.getMobileno());
            mBindMobileView.setText("变更");
        } else {
            tv_mobile_name.setText("");
            mBindMobileView.setText("绑定");
        }

        // 微信绑定
        if (Utils.notEmpty(UserPersist.getUserInfo().getWchatUserId())) {
            // 取得昵称
            tv_wechat_name.setText(user.getWchatNickName());

            mBindWechatView.setText("解绑");
        } else {
            tv_wechat_name.setText("");
            mBindWechatView.setText("绑定");
        }

        // The link buttons are forced visible when a mobile number exists, or when both Alipay and
        // WeChat are linked. Otherwise each linked service's button is hidden. For example, with
        // no mobile, Alipay linked and WeChat not, the Alipay button becomes GONE and cannot start
        // an unbind, while the WeChat button is left as it was. This branch never sets VISIBLE, so
        // a hidden button stays hidden until one of the first two cases applies.
        if (Utils.notEmpty(user.getMobileno())) {
            mBindWechatView.setVisibility(View.VISIBLE);
            mBindAlipayView.setVisibility(View.VISIBLE);
        } else if (Utils.notEmpty(user.getAlipayUserId()) && Utils.notEmpty(UserPersist.getUserInfo().getWchatUserId())) {
            mBindWechatView.setVisibility(View.VISIBLE);
            mBindAlipayView.setVisibility(View.VISIBLE);
        } else {
            if (Utils.notEmpty(user.getAlipayUserId())) {
                mBindAlipayView.setVisibility(View.GONE);
            }
            if (Utils.notEmpty(UserPersist.getUserInfo().getWchatUserId())) {
                mBindWechatView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd bracket the visible period and must use the same page name.
        MobclickAgent.onPageStart("MemberInfosActivity");
        MobclickAgent.onResume(this);

        // Child screens are started without expecting results, so reloading on every resume is how
        // their changes to the nickname, passwords, mobile number or card reach this screen.
        getMyUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberInfosActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.tv_bind_mobile)
    public void bindMobile() {
        // 未绑定手机号码
        if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            // Without a stored mobile number this opens the binding screen; with one, it opens
            // ModifyMobileActivity to change it.
            Intent intent = new Intent(this, BindMobileActivity.class);
            intent.putExtra("bind_mobile_login", false);// 不是从登陆界面直接跳过

            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ModifyMobileActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_bind_wechat)
    public void bindWechant() {

        if (!Utils.notEmpty(UserPersist.getUserInfo().getWchatUserId())) {

            // Nothing in this class receives the authorisation response; the new WeChat link
            // appears only after a later getMyUserInfo reloads the user.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
            if (api.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "carjob_wx_login";
                api.sendReq(req);

                UserPersist.setStartWechat(false);
                // The row is enabled again by callback, or by the local branch of getMyUserInfo.
                mWeChatBindLayout.setEnabled(false);// 绑定微信登陆时防止界面再一次刷新去掉微信登陆界面

            } else {
                MyToast.show("没有安装微信应用!");
            }
        } else {
            // A linked WeChat account asks for confirmation with code 2, which the listener turns
            // into unBind type "2".
            commitWindow.show(tv_bind_bank, 2);
        }
    }

    // 绑定支付宝
    @OnClick(R.id.tv_bind_alipay)
    public void bindAlipay() {
        if (!Utils.notEmpty(UserPersist.getUserInfo().getAlipayUserId())) {
            AlipayHelper pay = new AlipayHelper(this);
            pay.authV2(new Result4Auth() {

                @Override
                public void onResultAuth(AlipayResult result) {
                    // 判断resultStatus 为“9000”则代表授权成功
                    if ("9000".equals(result.resultStatus)) {
                        // 获取auth_code

                        String auth_code = result.getAuthCode();

                        // An empty auth code, like any other resultStatus, ends the flow with no
                        // request and no toast.
                        if (Utils.notEmpty(auth_code)) {// 支付宝绑定
                            BindReq req = new BindReq();
                            req.uid = UserPersist.getUserInfo().getUid();
                            // Binding sends type "3" for Alipay, while the popup's Alipay unbind
                            // sends type "1".
                            req.type = "3";
                            req.authcode = auth_code;

                            // bindCallback saves the returned user and then reloads it from the
                            // server.
                            UserService.getInstance().bind(mContext, req, bindCallback);
                        }

                    }
                }
            });
        } else {
            commitWindow.show(tv_bind_bank, 1);
        }
    }

    public void fillUserInfo(UserBean user) {
        mUsernameView.setText(user.getNickname());
        if (Utils.notEmpty(user.getUserface())) {
            MyProjectApi.getInstance().diaplayHeadImage(this, user.getUserface(), mIconView, R.mipmap.refresh, 0, 0);
        }

        // A non-empty stored password shows a change label, and an empty one shows "not set";
        // gotoSettingPassword and gotoPayPwd apply the same tests when picking a screen.
        if (Utils.notEmpty(user.getUserpass())) {
            mPasswordView.setText("更改密码");
        } else {
            mPasswordView.setText("未设置");
        }

        if (Utils.notEmpty(user.getPaypass())) {
            tv_pay_password.setText("更改密码");
        } else {
            tv_pay_password.setText("未设置");
        }

        if(Utils.notEmpty(user.getCardNo())) {
            if(user.getCardNo().length() >= 4) {
                // Only the last four characters are shown. For example, "12345678" gives
                // substring(4, 8) = "5678", displayed as "****5678"; a value shorter than four
                // characters, such as "123", is shown whole.
                String last4No = user.getCardNo().substring(user.getCardNo().length() - 4, user.getCardNo().length());

                tv_bank_name.setText("****" + last4No);
            }else{
                tv_bank_name.setText(user.getCardNo());
            }
            // A stored card number switches the bank action to unbind, which is the same test
            // gotoSettingBank uses.
            tv_bind_bank.setText("解绑");
        }else{
            tv_bank_name.setText("");
            tv_bind_bank.setText("绑定");
        }
    }

    /**
     * 设置头像
     */
    @OnClick(R.id.layout_icon)
    public void gotoIconSettingHome() {
        // The popup is not stored in a field, so this class keeps no handle to it.
        new UploadPopupWindows(mContext, mIconView);
    }

    /**
     * 设置用户名
     */
    @OnClick(R.id.layout_bind_username)
    public void gotoSettingUsername() {
        Intent intent = new Intent(this, LoginNicknameUpdateActivity.class);
        startActivity(intent);
    }

    /**
     * 设置密码
     */
    @OnClick(R.id.layout_bind_password)
    public void gotoSettingPassword() {
        // An existing login password leads to the change screen; with none set, it leads to the
        // screen for setting one.
        if (Utils.notEmpty(UserPersist.getUserInfo().getUserpass())) {
            Intent intent = new Intent(this, LoginPwdActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginPwdSettingActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.layout_pay_password)
    public void gotoPayPwd() {
        // Three outcomes are possible: an existing pay password opens PayPwdActivity; with none
        // set and a stored mobile number, PayPwdSettingActivity opens; with neither,
        // BindMobileCaptalActivity opens instead.
        if (Utils.notEmpty(UserPersist.getUserInfo().getPaypass())) {
            Intent intent = new Intent(this, PayPwdActivity.class);
            startActivity(intent);
        } else {

            if (Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                Intent intent = new Intent(this, PayPwdSettingActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BindMobileCaptalActivity.class);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.tv_bind_bank)
    public void gotoSettingBank() {
        // With no card stored this opens the add screen; with a card, it asks for confirmation
        // with code 3, which leads to unBindCard.
        if (!Utils.notEmpty(UserPersist.getUserInfo().getCardNo())) {
            Intent intent = new Intent(mContext, BankCardsAddActivity.class);
            startActivity(intent);
        } else {
            commitWindow.show(tv_bind_bank, 3);
        }
    }

    @OnClick(R.id.tv_bank_name)
    public void gotoBank() {
        // Tapping the masked number acts only when a card exists, and it opens the same add
        // screen.
        if (Utils.notEmpty(UserPersist.getUserInfo().getCardNo())) {
            Intent intent = new Intent(mContext, BankCardsAddActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Per the labels, request code 1 is a gallery pick and 2 is a camera capture; other codes
        // are ignored.
        switch (requestCode) {
            case 1://相册
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String filePath = FileUtil.getPath(this, uri);

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // This is a two-pass decode. The first pass, with inJustDecodeBounds true,
                    // only fills in the image dimensions in opts. Utils.calculateInSampleSize then
                    // picks a subsampling factor for a 200 by 200 target, and the second pass
                    // decodes the reduced bitmap.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, opts);
                    opts.inSampleSize = Utils.calculateInSampleSize(opts, 200, 200);
                    opts.inJustDecodeBounds = false;
                    Bitmap cbitmap = BitmapFactory.decodeFile(filePath, opts);
                    // The reduced bitmap is written to a cache file, leaving the picked file
                    // untouched, and that cache file is uploaded.
                    File uploadFile = new File(getCacheDir(), "head_upload.jpg");
                    Utils.writeBitmapToFile(cbitmap, uploadFile);
                    UserService.getInstance().savePic(UserPersist.getUserInfo().getUid(), uploadFile, callbackSavepic);
                }
                break;
            case 2://拍照
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    // A capture result may carry a Uri to the full image, or only a thumbnail
                    // Bitmap in the "data" extra; each case is handled.
                    if (uri != null) {
                        String filePath = FileUtil.getPath(this, uri);
                        // The rotation is read from the file before it is overwritten below.
                        int degree = Utils.readPictureDegree(filePath);

                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filePath, opts);
                        opts.inSampleSize = Utils.calculateInSampleSize(opts, 200, 200);
                        opts.inJustDecodeBounds = false;
                        Bitmap cbitmap = BitmapFactory.decodeFile(filePath, opts);
                        if (degree != 0) {
                            //把图片旋转为正的方向
                            cbitmap = Utils.rotaingImageView(degree, cbitmap);
                        }
                        // The reduced and rotated bitmap replaces the file at filePath, and that
                        // same file is uploaded.
                        Utils.writeBitmapToFile(cbitmap, new File(filePath));
                        UserService.getInstance().savePic(UserPersist.getUserInfo().getUid(), new File(filePath), callbackSavepic);
                    } else {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                            if (bitmap != null) {
                                try {
                                    // The thumbnail is written as a JPEG at quality 90 under
                                    // DCIM/Camera on external storage, named by the current time,
                                    // so the path-based helpers below can read it.
                                    File DatalDir = Environment.getExternalStorageDirectory();
                                    File myDir = new File(DatalDir, "/DCIM/Camera");

                                    if (!myDir.exists()) {
                                        myDir.mkdirs();
                                    }
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
                                    File file = new File(myDir, sdf.format(new Date()) + ".jpg");
                                    // Two captures within the same second produce the same name,
                                    // so the older file is deleted before writing.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    // The remaining steps repeat the Uri case on the saved file:
                                    // read the rotation, decode in two passes, rotate, overwrite
                                    // and upload.
                                    int degree = Utils.readPictureDegree(file.getAbsolutePath());
                                    BitmapFactory.Options opts = new BitmapFactory.Options();
                                    opts.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                                    opts.inSampleSize = Utils.calculateInSampleSize(opts, 200, 200);
                                    opts.inJustDecodeBounds = false;
                                    Bitmap cbitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                                    if (degree != 0) {
                                        //把图片旋转为正的方向
                                        cbitmap = Utils.rotaingImageView(degree, cbitmap);
                                    }
                                    Utils.writeBitmapToFile(cbitmap, file);
                                    UserService.getInstance().savePic(UserPersist.getUserInfo().getUid(), file, callbackSavepic);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    MyToast.show("上传失败");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    MyToast.show("上传失败");
                                }
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // The cast requires getUserInfo to deliver a NewUserInfoModel; any other model type
            // throws here.
            NewUserInfoModel usermodel = (NewUserInfoModel) model;
            if (usermodel.isSuccess()) {
                if (usermodel.getData() != null) {
                    UserBean user = usermodel.getData().getUserinfo();
                    LogUtil.e("user.id==" + user);
                    LogUtil.e("user.id==" + (user != null ? user.getUid() : null));
                    // Only a user with a non-empty uid is persisted. A failed or empty response
                    // leaves the stored user unchanged, yet the screen is still redrawn from it
                    // below.
                    if (user != null && Utils.notEmpty(user.getUid())) {

                        UserPersist.saveNewUser(user);
                        // An empty token leaves the previously stored token in place.
                        if (Utils.notEmpty(user.getToken())) {
                            TokenPersist.storeToken(user.getToken());
                        }
                    }
                }
            }
            UserBean newuser = UserPersist.getUserInfo();
            fillUserInfo(newuser);
            refreshBindData(newuser);
            mWeChatBindLayout.setEnabled(true);// 绑定微信登陆时防止界面再一次刷新去掉微信登陆界面
        }
    };

    private ModelBase.OnResult bindCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                MyToast.show("绑定成功");

                NewUserModel newUserModel = (NewUserModel) model;
                if (newUserModel != null && newUserModel.data != null) {
                    UserPersist.saveNewUser(newUserModel.data);
                    if (Utils.notEmpty(newUserModel.data.getToken())) {
                        TokenPersist.storeToken(newUserModel.data.getToken());
                    }

                    // The link rows are redrawn at once, then getMyUserInfo fetches the full
                    // record, which also refreshes the fillUserInfo fields.
                    refreshBindData(UserPersist.getUserInfo());

                    getMyUserInfo();
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    // 解绑
    private ModelBase.OnResult unbindCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                MyToast.show("解绑成功");

                NewUserModel newUserModel = (NewUserModel) model;
                if (newUserModel != null && newUserModel.data != null) {
                    UserPersist.saveNewUser(newUserModel.data);
                    if (Utils.notEmpty(newUserModel.data.getToken())) {
                        TokenPersist.storeToken(newUserModel.data.getToken());
                    }

                    // Unlike binding, no server reload follows, so only the link rows are redrawn.
                    refreshBindData(UserPersist.getUserInfo());
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    // 解绑银行卡
    private ModelBase.OnResult unbindCardCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                MyToast.show("解绑成功");

                // The response carries no user to save, so the user is reloaded; fillUserInfo then
                // resets the card row once the card number is gone.
                getMyUserInfo();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult callbackSavepic = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // The progress dialog is cancelled before the branch, so it closes on both success and
            // failure.
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                SavePicModel savePicModel = (SavePicModel) model;
                // The persisted user object is updated and saved back. A blank avatar or QR value
                // keeps the old one, and the user is saved even when neither changed.
                UserBean user = UserPersist.getUserInfo();
                if (savePicModel.getData() != null) {
                    SavePicBean data = savePicModel.getData();
                    if (Utils.notEmpty(data.getUserface())) {
                        user.setUserface(data.getUserface());
                        MyProjectApi.getInstance().diaplayHeadImage(MemberInfosActivity.this, data.getUserface(), mIconView, 0, 0);
                    }
                    if (Utils.notEmpty(data.getUserqrcode()))
                        user.setUserqrcode(data.getUserqrcode());
                    UserPersist.saveNewUser(user);
                    MyToast.show("上传成功");
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

}
