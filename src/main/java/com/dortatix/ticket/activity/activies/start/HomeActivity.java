/*
 * Hosts the app's main screen as a TabActivity with three embedded activities, switched through
 * custom tab views whose order matches the TabHost's tab order. onCreate binds the views, builds
 * the tabs, and shows a two-step guide overlay. It registers a receiver that changes the user
 * tab's icon, asks for storage permission, requests banner ads and tags, and starts an hourly
 * weight report. When the ad request answers, the ad callback sets up JPush and sets the push
 * alias, and mHandle sets it again three seconds later. Each resume checks for an app update. Back
 * pressed twice within two seconds closes every tracked activity.
 */
package com.dortatix.ticket.activity.activies.start;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.NewActivityManager;
import com.dortatix.ticket.activity.activies.interest.InterestActivity;
import com.dortatix.ticket.activity.activies.shopping.RecommendMainActivity;
import com.dortatix.ticket.activity.activies.user.UserMainActivity;
import com.dortatix.ticket.activity.interfaces.InterfaceTag;
import com.dortatix.ticket.activity.jpush.BadgeUtil;
import com.dortatix.ticket.activity.models.AppUpdateModel;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.models.CirCleModel;
import com.dortatix.ticket.activity.models.DoRecommendUserWeightModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.UsrTagModel;
import com.dortatix.ticket.activity.models.pojo.AppUpdateParam;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.Config;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.GetTagCallBack;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.permission.InterfacePermissionResult;
import com.dortatix.ticket.activity.utils.permission.PermissionUtils;
import com.dortatix.ticket.activity.views.widgets.AdsView;
import com.dortatix.ticket.activity.views.widgets.dialog.VersionUpDateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 程序主页面
 */
public class HomeActivity extends TabActivity implements View.OnClickListener,InterfacePermissionResult{

    /**
     * Also the page name passed to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "HomeActivity";

    private Context mContext;

    /**
     * Taken from LocalData under "activity_previous_for_login" at the end of onCreate.
     */
    private Activity mCallingActivity;

    private PermissionUtils permissionUtils;
    public static final String TAB_MAIN = "A_TAB";
    public static final String TAB_MERCHANT = "B_TAB";
    public static final String TAB_USER = "D_TAB";
    public static final String TAB_SHOPPING = "C_TAB";

    private TabHost mTabHost;

    private static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Holds the tab0, tab1 and tab3 views in that order, so index i here lines up with tab i of
     * the TabHost; onNewIntent depends on this.
     */
    private final ArrayList<View> mTabs = new ArrayList<View>();

    /** tab3 */
    private TextView tab3;

    @Bind(R.id.adsview)
    AdsView mAdsView;

    @Bind(R.id.lins_shadow)
    LinearLayout lins_shadow;

    @Bind(R.id.shadow_merchant)
    ImageView shadow_merchant;

    @Bind(R.id.shadow_scan)
    ImageView shadow_scan;

    @Bind(R.id.shadow_search)
    ImageView shadow_search;

    /**
     * Replaced on every forSendMessage call; because each hourly run posts only through the newest
     * instance, onDestroy's clear on this field removes the one pending run.
     */
    private Handler handler;
    /**
     * 60 * 60 gives 3600.
     */
    public static final int COUNTER_MAX = 60 * 60;
    /** 权重回调 */
    private ModelBase.OnResult weightCallBack = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            LogUtil.e("   requestCode onPause==weightCallBack");
            DoRecommendUserWeightModel weightModel = (DoRecommendUserWeightModel) model;
            if (weightModel.isSuccess()) {
                Log.d("TAG", "权重上报成功!");
                // 上报成功之后清空
                UserPersist.deltedRids();

            } else {
                Log.d("TAG", "权重上报失败!");
            }
        }
    };

    @BindString(R.string.title_home)
    String mTitle;

    public static HomeActivity sInstance;

    /**
     * Runs once on the main thread, three seconds after the ad callback, and sets the JPush alias
     * a second time: the user's signature when a user and signature exist, otherwise the fixed
     * fallback alias.
     */
    Handler mHandle= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (UserPersist.getUserInfo()!=null&&UserPersist.getUserInfo().getUsersignature()!=null){

                JPushInterface.setAliasAndTags(HomeActivity.this.mContext,  UserPersist.getUserInfo().getUsersignature(), null,mAliasCallback);
            }else{
                JPushInterface.setAliasAndTags(HomeActivity.this.mContext,  "aaaaaa", null,mAliasCallback);
            }
        }
    };
    /**
     * Handles the banner-ad response and then starts push setup. That setup runs whether or not
     * the ad request succeeded, so JPush is set up even when ads fail.
     */
    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            List<CirCleBean> mAdvDataList = null;
            CirCleModel adsModel = (CirCleModel) model;
            if (adsModel.isSuccess()) {
                mAdvDataList = adsModel.getData();

                LogUtil.e("mAdvDataList==" + (mAdvDataList != null ? mAdvDataList.size() : 0));
                // A failed response skips this branch and leaves the ad view's visibility as it
                // was; a successful but empty list hides it.
                if (mAdvDataList != null && mAdvDataList.size() > 0) {
                    mAdsView.setData(mAdvDataList);
                    mAdsView.setVisibility(View.VISIBLE);
                } else {
                    mAdsView.setVisibility(View.GONE);
                }
            }
            // Schedules mHandle's alias retry for 3000 ms from now.
            mHandle.sendEmptyMessageDelayed(0,3000);
            JPushInterface.setDebugMode(true);
            //调用jpush的初始化功能
            JPushInterface.init(mContext);
            JPushInterface.resumePush(mContext);
            // A user with a signature gets the fallback alias first and their signature second, so
            // the signature is the last alias requested.
            if (UserPersist.getUserInfo()!=null&&UserPersist.getUserInfo().getUsersignature()!=null){
                try {
                    JPushInterface.setAliasAndTags(HomeActivity.this.mContext,  "aaaaaa", null,mAliasCallback);

                    JPushInterface.setAliasAndTags(HomeActivity.this.mContext,  UserPersist.getUserInfo().getUsersignature(), null,mAliasCallback);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }else{
                try {
                    JPushInterface.setAliasAndTags(HomeActivity.this.mContext,  "aaaaaa", null,mAliasCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Must come before setContentView, because Android accepts window features only before
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        JPushInterface.setDebugMode(true); //正式版的时候设置false，关闭调试
          setContentView(R.layout.activity_home);
            // Binding has to happen before initShadow, which uses the bound overlay views.
            ButterKnife.bind(this);
            mContext = this;
            sInstance = this;

            // The TabHost is filled before mTabs, and both use the same order.
            setupIntent();//进行底部tab切换的初始化
            initShadow();
            mTabs.add(findViewById(R.id.tab0));
            mTabs.add(findViewById(R.id.tab1));
            mTabs.add(findViewById(R.id.tab3));
            tab3 = (TextView) findViewById(R.id.tab3);


            // Must follow the mTabs.add calls, because it selects mTabs.get(DEFAULT_TAB_INDEX),
            // and it also needs mContext and tab3 to be set.
            initBackGroundtab3();
            for (View tab : mTabs) {
                tab.setOnClickListener(this);
            }


            initPremission();

        loadAdv();
        forSendMessage();

        mCallingActivity=(Activity) LocalData.get("activity_previous_for_login");
        }

    /**
     * Picks the user tab icon from the stored unread message count: the message variant only when
     * the count parses to a number above zero, the plain icon otherwise. It then registers the
     * receiver that keeps the icon updated and marks the default tab as selected.
     */
    private void initBackGroundtab3() {
        if(Utils.notEmpty(UserPersist.getUserInfo().getMsgNum())){
            if(Utils.notEmpty(UserPersist.getUserInfo().getMsgNum())){
                int msg = Integer.parseInt(UserPersist.getUserInfo().getMsgNum());
                if(msg> 0){
                    Utils.setDrwableTop(mContext,R.drawable.selector_tab_icon_user_msg,tab3);
                }else{
                    Utils.setDrwableTop(mContext,R.drawable.selector_tab_icon_user,tab3);
                }
            }else{
                Utils.setDrwableTop(mContext,R.drawable.selector_tab_icon_user,tab3);
            }
        }else{
            Utils.setDrwableTop(mContext,R.drawable.selector_tab_icon_user,tab3);
        }
        mUserMsgReceiveBroadcast = new UserMsgReceiveBroadcast();
        IntentFilter filterLocation = new IntentFilter();
        filterLocation.addAction("send_magnum");
        // Registered once per onCreate and unregistered in onDestroy.
        registerReceiver(mUserMsgReceiveBroadcast, filterLocation);
        mTabs.get(DEFAULT_TAB_INDEX).setSelected(true);
    }

    /**
     * Shows the guide overlay only while UserPersist.getStartInto() is true. The first tap swaps
     * the search hint for the merchant and scan hints. The second tap hides the overlay and clears
     * the flag, so the guide never comes back once it has been finished.
     */
    private void initShadow() {
        if(UserPersist.getStartInto()){
            lins_shadow.setVisibility(View.VISIBLE);
            shadow_merchant.setVisibility(View.GONE);
            shadow_scan.setVisibility(View.GONE);
            shadow_search.setVisibility(View.VISIBLE);
            lins_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(lins_shadow.getVisibility() == View.VISIBLE) {
                        // This branch matches only the second step's state, where merchant and
                        // scan are visible and search is gone.
                        if (shadow_scan.getVisibility() == View.VISIBLE && shadow_merchant.getVisibility() == View.VISIBLE && shadow_search.getVisibility() == View.GONE) {
                            lins_shadow.setVisibility(View.GONE);
                            UserPersist.setStartInto(false);
                        }else if (shadow_scan.getVisibility() == View.GONE && shadow_merchant.getVisibility() == View.GONE && shadow_search.getVisibility() == View.VISIBLE){
                            lins_shadow.setVisibility(View.VISIBLE);
                            shadow_search.setVisibility(View.GONE);
                            shadow_merchant.setVisibility(View.VISIBLE);
                            shadow_scan.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }else{
            lins_shadow.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for external storage write permission with request code 100; results arrive at
     * onGranted and onDenied through this activity as the listener.
     */
    private void initPremission() {
        permissionUtils=new PermissionUtils(getApplicationContext(),this);
        permissionUtils.setInterfacePermissionResult(this);

        permissionUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,100);
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {

    }

    /**
     * Sends the stored recommendation ids once an hour and then reschedules itself, so the loop
     * runs until onDestroy clears the handler.
     */
    private void forSendMessage() {
        // 每一个小时访问一次上报权重
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                String rids = "";
                List<String> mRid = UserPersist.getRids();
                if (mRid.size() >= 1) {
                    for (int i = 0; i < mRid.size(); i++) {
                        // Joins ids with a trailing comma: ["7","9"] gives "7,9,". An empty list
                        // sends nothing but still reschedules.
                        rids += mRid.get(i) + ",";
                    }
                    UserService.getInstance().doRecommendUserWeight(rids, weightCallBack);
                }

                forSendMessage();
            }
        }, 60 * 60 * 1000);

    }

    /**
     * 获取tab当前text
     *
     * @return
     */
    public String getCurrentTabName() {
        String t = "";
        if (mTabs.size() > 0) {
            for (View tab : mTabs) {
                if (tab.isSelected() && tab instanceof TextView) {
                    t = ((TextView) tab).getText().toString();
                    break;
                }
            }
        }
        return t;
    }

    @SuppressWarnings("deprecation")
    private void setupIntent() {
        mTabHost = this.getTabHost();
        TabHost localTabHost = this.mTabHost;
        localTabHost.addTab(buildTabSpec(TAB_MAIN, R.string.tab_home, R.mipmap.icon_tab_home, new Intent(this, RecommendMainActivity.class)));//首页
        localTabHost.addTab(buildTabSpec(TAB_MERCHANT, R.string.tab_order, R.mipmap.icon_tab_order_unselect, new Intent(this, InterestActivity.class)));//订单
        localTabHost.addTab(buildTabSpec(TAB_USER, R.string.tab_user, R.mipmap.icon_tab_user_unselect, new Intent(this, UserMainActivity.class)));//个人中心
        localTabHost.setCurrentTab(0);
    }

    /**
     * Builds a tab with the given tag, a label from a string resource, an icon from a drawable
     * resource, and the intent that starts its embedded activity.
     */
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, final Intent content) {
        return this.mTabHost.newTabSpec(tag).setIndicator(getString(resLabel), getResources().getDrawable(resIcon)).setContent(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab0:
                mTabHost.setCurrentTabByTag(TAB_MAIN);
                setCurrentTab(v);
                break;
            case R.id.tab1:
                if(Utils.notEmpty(UserPersist.getUserInfo().getUid())){
                    mTabHost.setCurrentTabByTag(TAB_MERCHANT);
                    setCurrentTab(v);
                }else{
                    NaviJump.gotoLoginActivity(mContext);
                }
                break;
            case R.id.tab3:
                if(Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
                    mTabHost.setCurrentTabByTag(TAB_USER);
                    setCurrentTab(v);
                }else{
                    NaviJump.gotoLoginActivity(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selects only the view whose id equals v's id and clears the rest, so one tab is highlighted.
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
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mTabHost.setCurrentTabByTag(TAB_MAIN);
        setCurrentTab(mTabs.get(mTabHost.getCurrentTab()));
    }

    private void loadAdv() {
        // Requests banner ads for the user's stored city with type "2"; advCallback handles the
        // result.
        GoodsService.getInstance().getRecommendBan(mContext, UserPersist.getUserCityId(), "2", advCallback);

        GetTagCallBack getTagCallBack=new GetTagCallBack();
        InterfaceTag interfaceTag=new InterfaceTag() {
            @Override
            public void getTag(List<String> consumTag, List<String> consTag) {
                // Each tag list is stored only when its joined text is non-empty, so empty lists
                // keep the values stored before.
                LogUtil.e("UserPersist.setCosumTag(Utils.ListToString(text))="+ Utils.ListToString(consTag));
                if(Utils.notEmpty(Utils.ListToString(consumTag))) {
                    UserPersist.setCosumTag(Utils.ListToString(consumTag));
                }
                if(Utils.notEmpty(Utils.ListToString(consTag)))
                {
                    UserPersist.setTextTag(Utils.ListToString(consTag));
                }
            }
        };
        getTagCallBack.getTag(interfaceTag);

    }
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("event.getKeyCode()===1"+event.getKeyCode()+"  "+event.getAction());
        boolean isBackPressed = false;
        // Only a back key-down is handled here; every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // Two presses count as one exit only within 2000 ms. For example, presses at 10,000
            // and 11,500 ms are 1500 ms apart and exit. A second press at 12,500 ms is 2500 ms
            // after the first, so it shows the toast again and moves exitTime to 12,500.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Sets the start-home flag, which callbackDownload later checks before showing a
                // non-forced update. It then stops services and pops all tracked activities before
                // finishing.
                UserPersist.setStartHome(true);
                MyApplication.stopServices(getApplicationContext());
                NewActivityManager.getActivityManager().popAllActivity();
                finish();
            }
        } else isBackPressed = super.onKeyDown(keyCode, event);
        return isBackPressed;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        LogUtil.e("event.getKeyCode()===" + event.getKeyCode() + "  " + event.getAction());
        // Starts as true and stays true for every back event, including ACTION_UP and repeats, so
        // the superclass never receives a back key.
        boolean isBackPressed = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    UserPersist.setStartHome(true);
                    MyApplication.stopServices(getApplicationContext());
                    NewActivityManager.getActivityManager().popAllActivity();

                    finish();
                }
            }
        }else {
            isBackPressed = super.dispatchKeyEvent(event);
        }

        return isBackPressed;


    }

    /**
     * Checks for an update only when a network is available; callbackDownload gets the result.
     */
    public void updateApkVersion() {
        if(Utils.IsNetworkAvailble(mContext)) {
            UserService.getInstance().getAppUpdate(Utils.getAppVersion(mContext), callbackDownload);
        }
    }


    private ModelBase.OnResult callbackDownload = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                AppUpdateModel appUpdateModel = (AppUpdateModel) model;
                AppUpdateParam appUpdateParam = appUpdateModel.data;
                if (appUpdateParam.getUpdate()!=null&&"0".equals(appUpdateParam.getUpdate())) {
                    if (appUpdateParam.getDown_url() != null && appUpdateParam.getStatus() != null) {
                        if ("1".equals(appUpdateParam.getStatus())) {

                            // The dialog reads these Config statics, so they must be filled before
                            // it is built.
                            Config.DOWNLOAD_URL = appUpdateParam.getDown_url();
                            Config.STATUS = appUpdateParam.getStatus();
                            Config.MESSAGE = appUpdateParam.getDetail_promote();
                            Config.SERVERVERSION = appUpdateParam.getVersion();
                            try {
                                VersionUpDateDialog versionUpDateDialog = new VersionUpDateDialog(HomeActivity.this, R.style.MyDialog);
                                versionUpDateDialog.showNoticeDialog(permissionUtils);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }  else {
                            if (UserPersist.getStartHome()) {
                                Config.DOWNLOAD_URL = appUpdateParam.getDown_url();
                                Config.STATUS = appUpdateParam.getStatus();
                                Config.MESSAGE = appUpdateParam.getDetail_promote();
                                Config.SERVERVERSION = appUpdateParam.getVersion();
                                try {
                                    VersionUpDateDialog versionUpDateDialog = new VersionUpDateDialog(HomeActivity.this, R.style.MyDialog);
                                    versionUpDateDialog.showNoticeDialog(permissionUtils);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }

            }

        }
    };
    private ModelBase.OnResult callbackuserTag=new ModelBase.OnResult() {
        // On success it only logs the consume tag id and the text tag ids; on failure it shows the
        // server's resultMsg as a toast.
        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                UsrTagModel usrTagModel=(UsrTagModel) model;
                if(usrTagModel.getData()!=null) {
                    LogUtil.e("消费标签" + usrTagModel.getData().getConsumeTagId());
                    LogUtil.e("文字标签" + usrTagModel.getData().getTxtTagIds());
                }
            }else{
                MyToast.show(model.resultMsg);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes the pending hourly run and stops the report loop.
            handler.removeCallbacksAndMessages(null);
        }
        if (mUserMsgReceiveBroadcast != null) {
            unregisterReceiver(mUserMsgReceiveBroadcast);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the update check repeats each time the screen comes back, not
        // only once at startup.
        updateApkVersion();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
        // Resets the app-wide counter and the launcher badge whenever the home screen is shown.
        MyApplication.count=0;
        BadgeUtil.resetBadgeCount(this);
        // Pops this activity from NewActivityManager on resume; onPause pushes it back, so the two
        // calls stay paired.
        NewActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
        NewActivityManager.getActivityManager().pushActivity(this);
    }
    private UserMsgReceiveBroadcast mUserMsgReceiveBroadcast;

    /**
     * Handles "send_magnum" broadcasts and applies the same icon rule as initBackGroundtab3 to the
     * broadcast's "msgNum" extra; a missing or empty extra shows the plain icon.
     */
    public class UserMsgReceiveBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msgNum = intent.getStringExtra("msgNum");
            LogUtil.e("msgNum==home"+msgNum);
            if (Utils.notEmpty(msgNum)){
                int msg = Integer.parseInt(msgNum);
                if (msg>0){
                    Utils.setDrwableTop(mContext, R.drawable.selector_tab_icon_user_msg,tab3);
                }else{
                    Utils.setDrwableTop(mContext, R.drawable.selector_tab_icon_user,tab3);
                }
            }else{
                Utils.setDrwableTop(mContext, R.drawable.selector_tab_icon_user,tab3);
            }
        }
    }

    String TAGS = "TAG";
    /**
     * Receives JPush's answer to every alias request in this class. Code 0 is logged as success
     * and 6002 as a timeout; any other code is logged as an error with its value. Nothing here
     * retries the request.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            LogUtil.e("code=="+code);
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAGS, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAGS, logs);
                    break;

                default:
                    logs = "Failed alias with errorCode = " + code;
                    Log.e(TAGS, logs);
            }

        }

    };
}
