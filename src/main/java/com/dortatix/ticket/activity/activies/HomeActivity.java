/*
 * Hosts the main tabbed screen after login. onCreate checks the stored user, builds five TabHost
 * tabs that each run an activity, and routes five custom tab views plus a scan button to onClick.
 * onClick switches tabs by tag and uses setCurrentTab to keep the custom views' selected state in
 * step. The scan button opens a QR scanner for a result, and onActivityResult decrypts the scanned
 * text and opens ShoppingFacePayActivity with a merchant id. Each resume checks for an app update
 * and registers the push alias until it succeeds, and back must be pressed twice within two
 * seconds to exit.
 */
package com.dortatix.ticket.activity.activies;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dortatix.ticket.activity.utils.Zxing.CaptureActivity;
import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.order.OrderMainActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingHomeActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingMainActivity;
import com.dortatix.ticket.activity.activies.user.UserMainActivity;
import com.dortatix.ticket.activity.models.AppUpdateModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.AppUpdateParam;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.LoadApkService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.CryptoUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.ArrayList;
import java.util.Set;

public class HomeActivity extends TabActivity implements View.OnClickListener {
    private static final String TAG = "HomeActivity";

    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private final int REQ_SCANNER_CODE = 0;


    @BindString(R.string.title_home)
    String mTitle;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    private Context mContext;


    /**
     * Used as an index into both the TabHost tabs and mTabs; both are built in the same order, so
     * index 0 is the home tab in each.
     */
    private static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Tags given to TabHost. onClick and onNewIntent select tabs by these tags, and TAB_ORDER is
     * also the value onNewIntent looks for in the home_selected_tab extra.
     */
    public static final String TAB_MAIN = "A_TAB";
    public static final String TAB_ORDER = "B_TAB";
    public static final String TAB_SCAN = "C_TAB";
    public static final String TAB_SHOPPING = "D_TAB";
    public static final String TAB_USER = "E_TAB";

    private TabHost mTabHost;
    /**
     * Custom bottom-bar views in the order tab0 to tab4, matching the TabHost order, so a TabHost
     * index can pick the matching view as onNewIntent does.
     */
    private final ArrayList<View> mTabs = new ArrayList<View>();

    /**
     * Read in onCreate; when it is null or has an empty uid, onCreate finishes the activity
     * instead of building the tabs.
     */
    private User mUser;

    private UserModel mUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);

        mContext = this;

        mUserModel = UserPersist.getUser();

        mUser = mUserModel.getUser();

        // A missing user or empty uid counts as no valid login: an error toast is shown and the
        // activity finishes, and mTabHost and mTabs stay unset.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
        } else {

            initTitleBar();

            // Assigns mTabHost, which onClick and onNewIntent use for every tab switch.
            setupIntent();

            mTabs.add(findViewById(R.id.tab0));
            mTabs.add(findViewById(R.id.tab1));
            mTabs.add(findViewById(R.id.tab2));
            mTabs.add(findViewById(R.id.tab3));
            mTabs.add(findViewById(R.id.tab4));

            for (View tab : mTabs) {
                tab.setOnClickListener(this);
            }

            // Only the default view is marked selected here; setupIntent already set the TabHost
            // to the same index.
            mTabs.get(DEFAULT_TAB_INDEX).setSelected(true);

            // The scan button is not in mTabs, so it opens the scanner without changing which tab
            // view is selected.
            findViewById(R.id.tab_scan).setOnClickListener(this);
        }


    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_home);

        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);

        // msgNum is a count held as a string. Any non-empty value other than "0" picks the icon
        // with the message badge, so "3" shows icon_list_msg while "" or "0" shows icon_list.
        if (Utils.notEmpty(mUserModel.msgNum) && !"0".equals(mUserModel.msgNum)) {
            mTitlebar.setLeftBtnRes(R.mipmap.icon_list_msg);
        } else {
            mTitlebar.setLeftBtnRes(R.mipmap.icon_list);
        }
    }

    public ArrayList<View> getTabs() {
        return mTabs;
    }

    /**
     * 添加底部标签
     */
    private void setupIntent() {
        // Each tab's content is an Intent, so the TabActivity runs that activity inside the tab.
        mTabHost = getTabHost();
        final TabHost tabHost = mTabHost;

        //首页
        tabHost.addTab(buildTabSpec(TAB_MAIN, R.string.tab_home, R.mipmap.icon_tab_home, new Intent(this, MainActivity.class)));

        //订单列表
        tabHost.addTab(buildTabSpec(TAB_ORDER, R.string.tab_order, R.mipmap.icon_tab_order_unselect, new Intent(this, OrderMainActivity.class)));

        //扫一下
        tabHost.addTab(buildTabSpec(TAB_SCAN, R.string.tab_scan, R.mipmap.icon_tab_looking_unselect, new Intent(this, ShoppingHomeActivity.class)));

        //正在抱抱
        tabHost.addTab(buildTabSpec(TAB_SHOPPING, R.string.tab_shopping, R.mipmap.icon_tab_shopping_unselect, new Intent(this, ShoppingMainActivity.class)));

        //我
        tabHost.addTab(buildTabSpec(TAB_USER, R.string.tab_user, R.mipmap.icon_tab_user_unselect, new Intent(this, UserMainActivity.class)));

        // Tabs are indexed in the order added: 0 home, 1 order, 2 scan, 3 shopping, 4 user.
        tabHost.setCurrentTab(DEFAULT_TAB_INDEX);
    }

    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, final Intent content) {
        // The label and drawable become the TabHost indicator. The user taps the custom views in
        // mTabs, and the TabHost swaps the content.
        return mTabHost.newTabSpec(tag).setIndicator(getString(resLabel), getResources().getDrawable(resIcon)).setContent(content);
    }


    @Override
    public void onClick(View v) {
        // A click on tab2 matches no case and is ignored, so the TAB_SCAN tab is not selected from
        // here; scanning goes through tab_scan.
        switch (v.getId()) {
            case R.id.tab0: {    //首页
                mTabHost.setCurrentTabByTag(TAB_MAIN);
                setCurrentTab(v);
                break;
            }
            case R.id.tab1: {    //订单
                mTabHost.setCurrentTabByTag(TAB_ORDER);
                setCurrentTab(v);
                break;
            }

            case R.id.tab3: {    //抱抱
                mTabHost.setCurrentTabByTag(TAB_SHOPPING);
                setCurrentTab(v);
                break;
            }
            case R.id.tab4: {  //个人

                mTabHost.setCurrentTabByTag(TAB_USER);
                setCurrentTab(v);
                break;
            }

            case R.id.tab_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                // The scanner's reply comes back to onActivityResult under REQ_SCANNER_CODE.
                startActivityForResult(intent, REQ_SCANNER_CODE);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
                break;
        }
    }

    /**
     * Selects the view whose id matches v and deselects every other one, so exactly one custom tab
     * is selected when v is one of mTabs.
     */
    public void setCurrentTab(View v) {
        for (View tab : mTabs) {
            if (tab.getId() == v.getId()) {
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so that later getIntent calls see the new extras.
        setIntent(intent);

        if (null != intent) {
            String selectedTab = intent.getStringExtra("home_selected_tab");

            if (TAB_ORDER.equals(selectedTab)) {
                //切换到订单列表
                mTabHost.setCurrentTabByTag(TAB_ORDER);
                // Finds the view by the TabHost's current index, which works because mTabs and the
                // TabHost share the same order; TAB_ORDER is index 1, which picks tab1.
                setCurrentTab(mTabs.get(mTabHost.getCurrentTab()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both run on every resume, so the update check repeats each time this screen returns.
        updateApkVersion();

        setJPushAlias();
    }

    private void setJPushAlias() {
        if (Utils.notEmpty(mUser.usersignature)) {

            // Once JPush has confirmed the alias, the saved flag stops it from being registered
            // again on later resumes.
            if (!UserPersist.isJpushAliasSet()) {

                JPushInterface.setAlias(mContext, mUser.usersignature, mTagAliasCallback);
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. A press at 10000 ms shows the toast; a second press
            // at 11500 ms is 1500 ms later and exits, while one at 12500 ms shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // Services are stopped before System.exit ends the process.
                MyApplication.stopServices(getApplicationContext());
                System.exit(0);
            }

            // Returning true consumes the back key, so the default finish does not run on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_SCANNER_CODE: {
                // A cancelled scan or a null data intent is ignored without any message.
                if (RESULT_OK == resultCode && data != null) {
                    Bundle bundle = data.getExtras();
                    String scanText = bundle.getString("SCAN_RESULT");

                    boolean isRightCode = false;
                    try {
                        // Any failure to decrypt jumps to the catch block below, which shows the
                        // same not-a-valid-code toast.
                        String decodedCode = CryptoUtil.decryptWithPadding(scanText, "20152046");

                        // The merchant id is the text after the first marker, so a decrypted
                        // "xyzpjz@M123" gives "M123". If there is no marker or nothing follows it,
                        // isRightCode stays false.
                        int index = decodedCode.indexOf("pjz@");

                        if (index >= 0) {
                            String merchantId = decodedCode.substring(index + "pjz@".length());

                            if (Utils.notEmpty(merchantId)) {
                                isRightCode = true;
                                Intent intent = new Intent(mContext, ShoppingFacePayActivity.class);
                                intent.putExtra("merchant_id", merchantId);
                                startActivity(intent);
                            }
                        }

                        if (!isRightCode) {
                            MyToast.show("此二维码非票夹二维码");
                        }

                        android.util.Log.d(TAG, decodedCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // isRightCode is true here only when something threw after it was set,
                        // such as starting the activity; then no error toast is shown.
                        if (!isRightCode) {
                            MyToast.show("此二维码非票夹二维码");
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 更新版本
     */
    public void updateApkVersion() {

        // The request is sent only when a network is available; otherwise the check waits until
        // the next resume.
        if (Utils.IsNetworkAvailble(mContext)) {
            UserService.getInstance().getAppUpdate(callbackDownload);
        }
    }

    //判断是否新版本
    private ModelBase.OnResult callbackDownload = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {

            AppUpdateModel appUpdateModel = (AppUpdateModel) model;

            if (appUpdateModel.isSuccess()) {

                // Utils.compareVersion decides whether the server version needs an update. The
                // dialog for a given version shows once, keyed by "app_update" plus the version.
                // Status "1" is the exception: it counts as forced and shows on every resume.
                AppUpdateParam appUpdateParam = appUpdateModel.appUpdate;

                // 判断是否需要更新
                if (Utils.compareVersion(Utils.getAppVersion(mContext),
                        appUpdateParam.version)) {

                    // 是否显示过升级窗口
                    if (LocalData.get("app_update" + appUpdateParam.version, false) && !"1".equals(appUpdateParam.status)) {
                        // 已提示过且非强制更新，不再提示
                        return;
                    }

                    // 标记显示过
                    LocalData.put("app_update" + appUpdateParam.version, true);

                    //更新下载地址
                    LocalData.put("", appUpdateParam.down_url);

                    // 提示升级
                    AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    // The positive button starts LoadApkService with the app name to download the
                    // new package.
                    alert.setTitle("软件升级")
                            .setMessage("软件有新版本了，" + "需要更新吗?")
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // 启动服务,下载文件
                                    Intent updateIntent = new Intent(mContext, LoadApkService.class);
                                    updateIntent.putExtra("app_name", getResources().getString(R.string.app_name));
                                    startService(updateIntent);
                                }
                            });

                    // Status "1" means a forced update: there is no cancel button and
                    // setCancelable(false) blocks back and outside taps, so the update button is
                    // the only way out.
                    if (!"1".equals(appUpdateParam.status)) {
                        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        //强制更新 不可取消
                        alert.setCancelable(false);
                    }

                    alert.create().show();
                }
            }
        }
    };

    /**
     * Receives the JPush alias result. Only code 0 records success through UserPersist, so any
     * failure, including the 6002 timeout, leaves the flag unset and setJPushAlias tries again on
     * the next resume.
     */
    private final TagAliasCallback mTagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    UserPersist.setJpushAliasSuccess();
                    break;
                case 6002:
                    Log.e(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };
}
