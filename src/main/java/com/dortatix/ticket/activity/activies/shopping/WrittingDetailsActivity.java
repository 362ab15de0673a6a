/*
 * Shows the detail of one article or recommended item, with a list of related items under it and
 * an optional video. onCreate reads the item id and tags from the Intent, builds the list with an
 * info header and a footer image, sets up the Aliyun player, and requests the detail through
 * loadRecommendDetail. The response reaches callback, which calls fillData: it stores writInfo,
 * sets the follow icons, chooses the video layout or the title-bar layout, and then calls
 * loadGoods, whose result fills the list through callbackGoods. The title-bar and video follow
 * buttons share writInfo.attId and attid, and favourites, favouritesVideo and share return without
 * action while writInfo is null, that is, before the detail has loaded. The lifecycle methods
 * resume, stop and destroy the player, and switch its size when the orientation changes.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitVideoBaseActivity;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.ActivityBean;
import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.Imageback;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.RecommendModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.WrittingModel;
import com.dortatix.ticket.activity.models.pojo.Recommend;
import com.dortatix.ticket.activity.models.pojo.RecommendReq;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.InterestService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.SDUtils;
import com.dortatix.ticket.activity.utils.ShareUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.ali_video.ScreenStatusController;
import com.dortatix.ticket.activity.views.adapters.ShoppingItemListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.WrittingInfoView;
import com.dortatix.ticket.activity.views.widgets.dialog.LoginDialog;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文章详情
 */
public class WrittingDetailsActivity
                             extends ForQuitVideoBaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these annotated fields. They are not private because the
     * generated binder assigns them directly.
     */
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    XListView mListView;
    @Bind(R.id.video_share)
    ImageView video_share;
    @Bind(R.id.video_interest)
    ImageView video_interest;
    /**
     * Header of the list, created in onCreate before the detail request; fillData fills it, and
     * callbackGoods shows or hides its related section.
     */
    private WrittingInfoView mRecommendInfoView;
    /**
     * Holds the related items; callbackGoods replaces its data after each successful related-items
     * response.
     */
    private ShoppingItemListAdapter mAdapter;
    @Bind(R.id.rl_share)
    RelativeLayout rl_share;

    private Context mContext;
    private Recommend recommend;
    private String distance;
    /**
     * fillData sets conTag and txtTag from the user's stored tags, and they go into the
     * related-items request as consumeTag and textTag.
     */
    private String conTag = "",txtTag = "";
    /**
     * Id of the item shown, used for the detail request, the related request and the analytics
     * page names. It stays empty when the Intent has neither a recommend with said nor a
     * merchant_id.
     */
    private String recommendid = "";
    /**
     * Tags of the item that opened this screen. loadGoods sends them as consumeTagS and textTagS,
     * apart from the user's own tags.
     */
    private String preConTag = "",preTxtTag = "";
    /**
     * onCreate makes this non-null. It goes into the related-items request and is forwarded when a
     * related item is opened.
     */
    private String channelId = "";
    /**
     * onCreate sets this only in the branch where an item id was found; it is forwarded along with
     * the related item when one is clicked.
     */
    private String isBK = "";

    /**
     * Found with findViewById in onCreate and set to null in onDestroy, which is why the lifecycle
     * methods check it first.
     */
    private AliyunVodPlayerView video_view;
    private String mVid = null;
    private AliyunPlayAuth mPlayAuth = null;
    private ScreenStatusController mScreenStatusController = null;
    /**
     * Last loaded detail. Its attId counts as not followed when null or "0" and as followed
     * otherwise; the follow callbacks set it to "0" or "1".
     */
    private ActivityBean writInfo;
    private String authInfo;
    /**
     * Result of an unfollow from the video button. On success it marks writInfo as not followed
     * and resets both the title-bar and video icons, so the two controls stay in step.
     */
    private ModelBase.OnResult cancelInterestVideoCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                MyToast.show("取消成功");
                // 刷新数据
                writInfo.attId = "0";
                video_interest.setImageResource(R.mipmap.video_uncheck_interest);
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
    /**
     * Result of an unfollow from the title-bar button; it has the same effect on writInfo and both
     * icons as the video unfollow callback.
     */
    private ModelBase.OnResult cancelInterestCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                MyToast.show("取消成功");

                // 刷新数据
                writInfo.attId = "0";
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
                video_interest.setImageResource(R.mipmap.video_uncheck_interest);
            } else {
                MyToast.show(model.resultMsg);
            }

        }

    };
    /**
     * Id passed to deleteInterest when unfollowing. fillData copies it from the detail's attId,
     * and a successful follow replaces it with the id the server returns.
     */
    private String  attid = "0";
    /**
     * Result of a follow from the title bar. It dismisses the progress dialog and, on success,
     * keeps the returned follow id in attid only when data and a non-empty id are present, so
     * otherwise the earlier value stays. It then marks writInfo as followed and switches both
     * icons to the followed state; on failure it shows the server message.
     */
    private ModelBase.OnResult interestCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {

                EmptyModel emptyModel = (EmptyModel) model;
                if (emptyModel != null) {

                    if (emptyModel.data != null && Utils.notEmpty(emptyModel.data.id)) {
                        attid = emptyModel.data.id;
                    }
                }

                writInfo.attId = "1";
                MyToast.show("关注成功");
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest);
                video_interest.setImageResource(R.mipmap.video_check_interest);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
    /**
     * Same handling as interestCallback, used for the video follow button. Both write the same
     * fields, so a follow made with one button can be undone with the other.
     */
    private ModelBase.OnResult interestVideoCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {

                EmptyModel emptyModel = (EmptyModel) model;
                if (emptyModel != null) {

                    if (emptyModel.data != null && Utils.notEmpty(emptyModel.data.id)) {
                        attid = emptyModel.data.id;
                    }
                }

                writInfo.attId = "1";
                MyToast.show("关注成功");
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest);
                video_interest.setImageResource(R.mipmap.video_check_interest);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Called once diaplayImage has tried to load the share image. On success it shares the remote
     * image URL built from NEW_IMAGE_BASE_URL and shareImg, with tag 1. Otherwise it copies the
     * launcher icon to storage and shares that path with tag 2.
     */
    public Imageback.image_back back = new Imageback.image_back() {

        @Override
        public void onBack(boolean result) {
            int tag = 1;
            String shop_pic = ApiConstants.NEW_IMAGE_BASE_URL + writInfo.shareImg;
            if (!result) {
                shop_pic = SDUtils.copyToSD(WrittingDetailsActivity.this, R.mipmap.ic_launcher,
                        "new_logo.png");
                tag = 2;
            }
            shareUrl(shop_pic, tag);
        }
    };
    private List<Recommend> mRecommendList = new ArrayList<>();
    /**
     * Dismisses the progress dialog and stops any list refresh, even on failure. On success it
     * shows the items, and the header's related section appears only for a non-empty list; a null
     * or empty list hides it.
     */
    private ModelBase.OnResult callbackGoods = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();
            RecommendModel recommendModel = (RecommendModel) model;
            if (recommendModel.isSuccess()) {
                List<Recommend> recommendList = recommendModel.getRecommendList();
                if (recommendList != null && recommendList.size() > 0) {
                    mAdapter.setData(recommendList, false, true);
                    mRecommendInfoView.setAboutCommendVisible(true);
                } else {
                    mRecommendInfoView.setAboutCommendVisible(false);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
    /**
     * Receives the detail response and dismisses the progress dialog. fillData runs only when the
     * data and its activity part are both present, so a partial success leaves the screen
     * unchanged; a failure shows the server message.
     */
    private ModelBase.OnResult   callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            WrittingModel mWrittingModel = (WrittingModel) model;
            if (mWrittingModel.isSuccess()) {
                if (mWrittingModel != null && mWrittingModel.getData() != null
                    && mWrittingModel.getData().getActivity() != null) {
                    ActivityBean activityBean = mWrittingModel.getData().getActivity();
                    fillData(activityBean);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
    /**
     * Opens the clicked related item's detail and then finishes this screen. The header and footer
     * were added with null data, so clicking them gives a null item and only finishes the screen.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Recommend item = (Recommend) parent.getAdapter().getItem(position);
            if (channelId != null && item != null) {
                NaviJump.gotoMerOrWritDetail(mContext, item, channelId,isBK);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_recommend_details);
        // The action bar is hidden here; in portrait, updatePlayerViewMode shows it again on a few
        // listed devices.
        getSupportActionBar().hide();
        // Binding has to follow setContentView, because the required ids must already exist in the
        // layout.
        ButterKnife.bind(this);
        mContext = this;

        //获取页面传过来的数据
        recommend = (Recommend) getIntent().getSerializableExtra("recommend");
        // Defaults to empty, so the later null checks on channelId always pass.
        channelId = (String) getIntent().getSerializableExtra("channelId");
        if (channelId == null){
            channelId = "";
        }
        String id = getIntent().getStringExtra("merchant_id");
        String sumtag = getIntent().getStringExtra("merchant_sumtag");
        String txttag = getIntent().getStringExtra("merchant_txttag");
        String dista = getIntent().getStringExtra("merchant_distance");
        String isBK = getIntent().getStringExtra("isBK");

        mRecommendInfoView = new WrittingInfoView(mContext);
        // A passed recommend with said takes priority and supplies all the tags. Otherwise
        // merchant_id and its separate extras are used, and a null extra keeps the default value.
        if (recommend != null && recommend.said != null) {
            recommendid = recommend.said;
            preConTag = recommend.consumeTag;
            preTxtTag = recommend.textTag;
            distance = recommend.distance;
            this.isBK = isBK;
        } else if (id != null) {
            recommendid = id;
            if (sumtag != null){
                preConTag = sumtag;
            }
            if (txttag != null){
                preTxtTag = txttag;
            }
            if (dista != null){
                distance = dista;
            }
            this.isBK = isBK;
        }
        // Looked up here rather than bound, so initAliVideo, fillData and the lifecycle methods
        // can use it.
        video_view = (AliyunVodPlayerView) findViewById(R.id.video_view);
        // The response path uses mRecommendInfoView, created above, and mAdapter, created further
        // down in this method.
        loadRecommendDetail(recommendid);


        initTitleBar();

        // Added with null data and selectable; this row holds the detail info above the related
        // items.
        mListView.addHeaderView(mRecommendInfoView, null, true);

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.bootom);
        imageView.setPadding(0, 50, 0, 50);
        mListView.addFooterView(imageView);
        mAdapter = new ShoppingItemListAdapter(mContext);

        // Pull-to-refresh and load-more are turned off; onLoad still stops both after each
        // related-items response.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);

        initAliVideo();

    }

    /**
     * Sets up the title bar and the video overlay buttons. Both follow buttons first need a
     * non-empty user id; without one they open a login dialog, and a finished login reloads the
     * detail so that the follow state matches the new user.
     */
    public void initTitleBar() {
        mTitlebar.setTitle("详情");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnRes(R.mipmap.icon_titlebar_share);
        mTitlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               WrittingDetailsActivity.this.share();
            }
        });
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
        mTitlebar.setRightBtnTwoVisiable(View.VISIBLE);

        mTitlebar.setRightTwoBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
                    LoginDialog loginDailog = new LoginDialog(WrittingDetailsActivity.this.mContext, R.style
                                                                                                              .MyDialog);
                    loginDailog.setLoginCallback(new LoginDialog.LoginCallBack() {
                         @Override
                         public void onLoginFinish() {
                             loadRecommendDetail(recommendid);

                         }
                    });
                    loginDailog.show();
                    return;
                }
                favourites(v);
            }
        });
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns RESULT_CANCELED to the caller before closing.
                setResult(Activity.RESULT_CANCELED);
                WrittingDetailsActivity.this.finish();
            }
        });

        // Mirrors the title-bar follow button but reports through the video callbacks.
        video_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
                    LoginDialog loginDailog = new LoginDialog(WrittingDetailsActivity.this.mContext, R.style
                            .MyDialog);
                    loginDailog.setLoginCallback(new LoginDialog.LoginCallBack() {
                        @Override
                        public void onLoginFinish() {
                            loadRecommendDetail(recommendid);

                        }
                    });
                    loginDailog.show();
                    return;
                }
                favouritesVideo(v);
            }
        });
        video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              share();
            }
        });
    }
    /**
     * Sets up the player once: a playing cache directory on external storage, a cover image,
     * automatic start when prepared, and toasts for completion, stop and quality changes. It also
     * starts a screen-status listener, which onDestroy stops.
     */
    private void initAliVideo() {
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        video_view.setPlayingCache(true, sdDir, 60 * 60, 300L);
        video_view.setCoverResource(R.mipmap.img_default_big);
        video_view.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Starts playback as soon as the source set by setPlaySource is prepared, so the
                // video plays without a tap.
                video_view.start();
            }
        });

        video_view.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
            }
        });

        video_view.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Toast.makeText(WrittingDetailsActivity.this, "播放结束", Toast.LENGTH_SHORT).show();
            }
        });
        video_view.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {

                Map<String, String> debugInfo = video_view.getAllDebugInfo();
                long createPts = 0;
                if (debugInfo.get("create_player") != null) {
                    String createStr = debugInfo.get("create_player");
                    createPts = (long) Double.parseDouble(createStr);
                }
                if (debugInfo.get("open-url") != null) {
                    String openurlStr = debugInfo.get("open-url");
                    long openurl = (long) Double.parseDouble(openurlStr) + createPts;
                }
                if (debugInfo.get("find-stream") != null) {
                    String findstreamStr = debugInfo.get("find-stream");
                    long findstream = (long) Double.parseDouble(findstreamStr) + createPts;
                }
                if (debugInfo.get("open-stream") != null) {
                    String openstreamStr = debugInfo.get("open-stream");
                    long openstream = (long) Double.parseDouble(openstreamStr) + createPts;
                }
            }
        });
        video_view.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                Toast.makeText(WrittingDetailsActivity.this, "切换分辨率 " + finalQuality + " 成功", Toast
                                                                                                               .LENGTH_SHORT)
                     .show();
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                Toast.makeText(WrittingDetailsActivity.this, "切换分辨率失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });

        video_view.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                Toast.makeText(WrittingDetailsActivity.this, "播放器停止成功", Toast.LENGTH_SHORT).show();
            }
        });

        video_view.enableNativeLog();

        // When the screen turns back on, the listener forces portrait orientation.
        mScreenStatusController = new ScreenStatusController(this);

        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
               WrittingDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onScreenOff() {
            }
        });

        mScreenStatusController.startListen();
    }

    /**
     * Builds play authorization from the video id and auth string with quality "OD" and hands it
     * to the player. Playback then begins through the onPrepared listener set in initAliVideo.
     */
    private void setPlaySource(String vid,String authinfo) {
            mVid = vid;
            authInfo = authinfo;
            AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setVid(mVid);
            aliyunPlayAuthBuilder.setPlayAuth(authInfo);
            aliyunPlayAuthBuilder.setQuality("OD");
            mPlayAuth = aliyunPlayAuthBuilder.build();
            video_view.setAuthInfo(mPlayAuth);

    }
    /**
     * Follows when writInfo shows not followed, attId null or "0", by sending aid with type "2";
     * otherwise it unfollows using attid. It does nothing before the detail has loaded or when aid
     * is null.
     */
    public void        favourites(View v) {
        LogUtil.e("writInfo==" + writInfo + "   writInfo.aid==" + (writInfo != null ? writInfo.aid : null)
                + "   attId" + (writInfo != null ? writInfo.attId : null));
        if (writInfo != null && writInfo.aid != null) {
            if (writInfo.attId == null || writInfo.attId.equals("0")) {


                InterestService.getInstance().setInterest(mContext, writInfo.aid, "2",interestCallback);
            } else {

                InterestService.getInstance().deleteInterest(mContext, attid, cancelInterestCallback);
            }
        }
    }
    /**
     * Same decision as favourites, but the result comes back through the video callbacks.
     */
    public void        favouritesVideo(View v) {
        if (writInfo != null && writInfo.aid != null) {
            if (writInfo.attId == null || writInfo.attId.equals("0")) {
                InterestService.getInstance().setInterest(mContext, writInfo.aid, "2",interestVideoCallback);
            } else {
                InterestService.getInstance().deleteInterest(mContext, attid, cancelInterestVideoCallback);
            }
        }
    }

    /**
     * If writInfo has a share image, it first loads that image through diaplayImage and continues
     * in back. Otherwise it shares at once with the launcher icon.
     */
    public void        share() {
        if (writInfo != null) {
            if (!TextUtils.isEmpty(writInfo.shareImg)) {
                MyProjectApi.getInstance().diaplayImage(writInfo.shareImg, 0, 0, back);

            } else {
                shareUrl();
            }
        }
    }

    /**
     * Fallback when there is no share image: the launcher icon is copied to storage and shared
     * with tag 2, the same as the failure branch in back.
     */
    private void shareUrl() {
        int tag = 2;
        String shop_pic = SDUtils.copyToSD(this, R.mipmap.ic_launcher, "new_logo.png");
        shareUrl(shop_pic, tag);
    }

    /**
     * Takes the title and text from writInfo, using fixed defaults when they are empty. The link
     * is shareUrl appended to a fixed base, or a fixed app page when shareUrl is empty. writInfo
     * has to be non-null here; both callers are reached only after share has checked it.
     */
    private void shareUrl(String shop_pic, int tag) {
        String title = "";
        if (!TextUtils.isEmpty(writInfo.title)) {
            title = writInfo.title;
        } else {
            title = "惠购";
        }
        String shareText = "";
        if (!TextUtils.isEmpty(writInfo.shareContent)) {
            shareText = writInfo.shareContent;
        } else {
            shareText = "惠购消费每单都返现金";
        }
        ShareUtil.share(this, title, shareText, "", !TextUtils.isEmpty(writInfo.shareUrl) ?
                                                           "https://api.example/share/v1/" + writInfo.shareUrl
                                                           : "http://m.example/app.html", shop_pic,
                tag);
    }
    /**
     * Stores the detail and sets the follow icons, but only when attId is non-null. When both a
     * video id and a play auth are present it hides the title bar, shows the share and follow
     * overlay and shows the player; otherwise it shows the plain title-bar layout and hides the
     * player. It ends by loading the related items.
     */
    public void fillData(ActivityBean activityBean) {
        if (activityBean != null) {
            mRecommendInfoView.setRecommendInfo(activityBean, distance);
            writInfo=activityBean;
            if(activityBean.attId!=null){
                if(activityBean.attId.equals("0")){
                    mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
                    video_interest.setImageResource(R.mipmap.video_uncheck_interest);
                    mTitlebar.setRightBtnTwoEnable(true);
                }else{
                    mTitlebar.setRightBtnTwoRes(R.mipmap.interest);
                    video_interest.setImageResource(R.mipmap.video_check_interest);
                    mTitlebar.setRightBtnTwoEnable(true);
                }
            }
            if(Utils.notEmpty(activityBean.vid)&&Utils.notEmpty(activityBean.playAuth)) {
                setPlaySource(activityBean.vid,activityBean.playAuth);
                mTitlebar.setVisibility(View.GONE);
                rl_share.setVisibility(View.VISIBLE);
                if (video_view!=null) {
                    video_view.setVisibility(View.VISIBLE);
                }
            }else{
                mTitlebar.setVisibility(View.VISIBLE);
                rl_share.setVisibility(View.GONE);
                if (video_view!=null) {
                    video_view.setVisibility(View.GONE);
                }
            }
        }
        // The user's stored tags go into conTag and txtTag, while the opening item's tags travel
        // separately as preConTag and preTxtTag.
        conTag = UserPersist.getCosumTag();
        txtTag = UserPersist.getTextTag();
        // If the user unfollows before making any new follow, deleteInterest receives this attId
        // taken from the detail.
        attid=activityBean.attId;
        // onCreate makes channelId non-null, so related items are always requested here.
        if (channelId != null) {
            loadGoods();
        }
    }
    /**
     * Requests the first page of five related items for the channel, the tags, the user's city and
     * the location. A latitude of exactly 0 sends both lat and lng as empty; for example, a fix at
     * 31.2, 121.5 sends "31.2" and "121.5".
     */
    private void loadGoods() {
        RecommendReq req = new RecommendReq();
        req.channel = channelId;
        req.consumeTag = conTag;
        req.textTag = txtTag;
        Location location = LocationHelper.getLocation(mContext);
        if (location.getLatitude() == 0) {
            req.lat = "";
        } else {
            req.lat = location.getLatitude() + "";
        }
        if (location.getLatitude() == 0) {
            req.lng = "";
        } else {
            req.lng = location.getLongitude() + "";
        }

        req.category = "";
        req.area = UserPersist.getUserCityId();
        req.pageNo = "1";
        req.pageSize = "5";
        req.tradingArea = "";
        // The user id is added only when it is non-null; otherwise req.userId keeps its default
        // value.
        if( UserPersist.getUserInfo().getUid() != null){
            req.userId =UserPersist.getUserInfo().getUid();

        }

        if (preConTag != null){
            req.consumeTagS = preConTag;
        }

        if (preTxtTag != null){
            req.textTagS = preTxtTag;
        }

        req.id = recommendid;
        GoodsService.getInstance()
                .getRecommendHotList(mContext, req, callbackGoods);

    }

    /**
     * Ends any refresh or load-more in progress and sets the refresh-time label; it does nothing
     * when mListView is null.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Shows a progress dialog, which callback dismisses, then requests the detail with the
     * location and the user id. A latitude of 0 sends both coordinates as empty, and missing user
     * info sends an empty uid.
     */
    private void loadRecommendDetail(String recommendId) {

        DialogUtil.showProgressDialog(this);
        Location location = LocationHelper.getLocation(mContext);
        String lat = "";
        if (location.getLatitude() == 0) {
            lat = "";
        } else {
            lat = location.getLatitude() + "";
        }
        String lng = "";
        if (location.getLatitude() == 0) {
            lng = "";
        } else {
            lng = location.getLongitude() + "";
        }
        String uid ="";
        if (UserPersist.getUserInfo() !=null){
            uid= UserPersist.getUserInfo().getUid();
        }

        GoodsService.getInstance().getRecommendDetail(mContext, recommendId, lat, lng, uid, callback);


    }
    /**
     * Reapplies the player layout for the current orientation before resuming playback, then
     * starts two analytics pages: one with a fixed name and one that includes recommendid. onPause
     * ends the same two names.
     */
    @Override
    public void onResume() {
        super.onResume();
        updatePlayerViewMode();
        if (video_view != null) {
            video_view.resume();
        }
        MobclickAgent.onPageStart("WrittingDetailsActivity");
        MobclickAgent.onPageStart("文章详情 " + recommendid);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WrittingDetailsActivity");
        MobclickAgent.onPageEnd("文章详情 " + recommendid);
        MobclickAgent.onPause(this);
    }
    /**
     * Stops playback when the screen is no longer visible; onResume calls resume to continue.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (video_view != null) {
            video_view.stop();
        }
    }

    /**
     * Releases the player and sets video_view to null, so the later null checks skip it. It also
     * stops the screen-status listener started in initAliVideo.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video_view != null) {
            video_view.destroy();
            video_view = null;
        }
        mScreenStatusController.stopListen();
    }

    /**
     * Runs when a configuration change is delivered to the activity instead of recreating it, and
     * reapplies the player layout for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * In portrait it leaves fullscreen, sets the player to full width and a 16:9 height from
     * ScreenUtils.getWight, and uses small mode; for example, 1080 gives 1080*9/16 = 607.5,
     * truncated to 607. In landscape it fills the screen and uses full mode. A few listed devices
     * toggle the action bar instead of the immersive flags, and one keeps its flags unchanged.
     */
    private void updatePlayerViewMode() {
        if (video_view != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (Build.DEVICE.equalsIgnoreCase("mx5")
                        || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                        || Build.DEVICE.equalsIgnoreCase("Z00A_1")) {
                    getSupportActionBar().show();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                video_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = video_view.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWight(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                video_view.changeScreenMode(AliyunScreenMode.Small);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (Build.DEVICE.equalsIgnoreCase("mx5")
                        || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                        || Build.DEVICE.equalsIgnoreCase("Z00A_1")) {
                    getSupportActionBar().hide();
                } else if (Build.DEVICE.equalsIgnoreCase("V4") &&
                        Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
                    // Meitu V4 keeps its window flags in landscape
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Immersive sticky keeps the status and navigation bars hidden until the user
                    // swipes, and the layout flags let the player draw underneath them.
                    video_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                                             View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                             View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                                             View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                             View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                                             View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = video_view.getLayoutParams();
                aliVcVideoViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                video_view.changeScreenMode(AliyunScreenMode.Full);

            }
        }

    }
    /**
     * The player sees each key first. When it returns false, this method returns false without the
     * default handling; only a key it handled goes on to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (video_view != null) {
            boolean handler = video_view.onKeyDown(keyCode, event);
            if (!handler) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
