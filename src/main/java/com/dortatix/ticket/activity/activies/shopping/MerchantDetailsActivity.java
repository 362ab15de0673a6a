/*
 * Shows one merchant's detail page: a header view with merchant info, an optional video player on
 * top, and a short list of related recommendations below. Creation reads the merchant id and tags
 * from the intent, then loadMerchant requests the details; its callback runs fillData, which
 * stores merchantInfo, switches between the video layout and the plain title bar, and triggers
 * loadGoods for the related list. The stored merchantInfo and attid are shared by the share and
 * follow actions, whose network callbacks switch the follow icons in both the title bar and the
 * video overlay. Lifecycle and configuration callbacks keep the player sized to the orientation
 * and stop and release it with the activity.
 */
package com.dortatix.ticket.activity.activies.shopping;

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
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.dortatix.ticket.activity.interfaces.InterfaceScroll;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.GoodsModel;
import com.dortatix.ticket.activity.models.Imageback;
import com.dortatix.ticket.activity.models.MerchantDetailBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.RecommendModel;
import com.dortatix.ticket.activity.models.UserPersist;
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
import com.dortatix.ticket.activity.views.widgets.MerchantInfoView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.dialog.LoginDialog;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.List;
import java.util.Map;

public class MerchantDetailsActivity extends ForQuitVideoBaseActivity {
    private Context mContext;
    private Recommend recommend;
    /**
     * The user's own tags, sent as consumeTag and textTag in the related-list request; filled from
     * the persisted user tags in fillData.
     */
    private String conTag = "";
    private String txtTag = "";
    private MerchantInfoView mMerchantInfoView;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    XListView mListView;
    private ShoppingItemListAdapter mAdapter;
    /**
     * Id of the merchant shown: passed to loadMerchant, sent as req.id in loadGoods and used in
     * the analytics page name. Stays empty if the intent carried neither a recommend with an id
     * nor merchant_id.
     */
    private String recommendid = "";
    /**
     * Tags of the opened merchant, sent as consumeTagS and textTagS in the related-list request.
     */
    private String preConTag = "";
    private String preTxtTag = "";
    /**
     * Last details passed to fillData; null until the first successful load, and share, favourites
     * and favouritesVideo do nothing while it is null.
     */
    private MerchantDetailBean merchantInfo;
    private ListView mPopupListView;
    private PopupWindow mPopupWindow;
    private String distance;
    private String channelId = "";
    private String isBK = "";
    private String title = "";

    @Bind(R.id.video_share)
    ImageView video_share;
    @Bind(R.id.video_interest)
    ImageView video_interest;
    @Bind(R.id.rl_share)
    RelativeLayout rl_share;

    private String mVid = null;
    private String vid;
    private String authInfo;
    private AliyunVodPlayerView video_view;
    private AliyunPlayAuth mPlayAuth = null;

    private ScreenStatusController mScreenStatusController = null;

    /**
     * Result of getMerchantById: on success with data the page is filled; a failure shows the
     * server message and leaves the page as it was.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            GoodsModel mGoodsModel = (GoodsModel) model;
            if (mGoodsModel.isSuccess()) {
                MerchantDetailBean mMerchantDetail = mGoodsModel.getData();
                if (mMerchantDetail != null) {
                    fillData(mMerchantDetail);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * The progress dialog and the list's refresh state are reset before the result is checked, so
     * both happen on failure too. A non-empty list is handed to the adapter and the related
     * section in the header is shown; an empty or null list hides that section.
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
                    mMerchantInfoView.setAboutCommendVisible(true);
                } else {
                    mMerchantInfoView.setAboutCommendVisible(false);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Opens the tapped recommendation's detail page and finishes this one. The header and footer
     * were added with no data, so taps on them yield a null item and the null check ignores them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Recommend recommend = (Recommend) parent.getAdapter().getItem(position);
            if (recommend != null) {
                NaviJump.gotoMerOrWritDetail(mContext, recommend, channelId, isBK);
                finish();
            }
        }
    };
    /**
     * Runs when the share image load started by share finishes: when isNotempty is true the full
     * remote image URL is shared with tag 1, otherwise the launcher icon is copied to storage and
     * that path is shared with tag 2. merchantInfo is read without a check because share only
     * starts the load once it is set.
     */
    public Imageback.image_back back = new Imageback.image_back() {

        @Override
        public void onBack(boolean isNotempty) {
            int tag;
            String shop_pic;
            shop_pic = ApiConstants.NEW_IMAGE_BASE_URL + merchantInfo.getShareImg();
            if (!isNotempty) {
                shop_pic = SDUtils.copyToSD(MerchantDetailsActivity.this, R.mipmap.ic_launcher, "new_logo.png");
                tag = 2;
            } else {
                tag = 1;
            }
            shareUrl(shop_pic, tag);

        }
    };

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.activity_shopping_merchant_details);
        // Binding has to come before initTitleBar and the list setup, which use the bound fields.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        mContext = this;

        recommend = (Recommend) getIntent().getSerializableExtra("recommend");
        // channelId may be missing from the intent; defaulting it to empty keeps it non-null for
        // loadGoods and the detail navigation.
        channelId = (String) getIntent().getSerializableExtra("channelId");
        if (channelId == null) {
            channelId = "";
        }

        String id = getIntent().getStringExtra("merchant_id");
        String sumtag = getIntent().getStringExtra("merchant_sumtag");
        String txttag = getIntent().getStringExtra("merchant_txttag");
        String dista = getIntent().getStringExtra("merchant_distance");
        // This local shadows the isBK field: the recommend branch copies it even when null, the
        // merchant_id branch only when present.
        String isBK = getIntent().getStringExtra("isBK");

        mMerchantInfoView = new MerchantInfoView(mContext);
        // A passed Recommend with an id takes precedence: its said becomes the merchant id and its
        // tags and distance feed the later requests. Otherwise the separate merchant_* extras are
        // used, each only when present, so absent ones keep their empty defaults.
        if (recommend != null && recommend.id != null) {

            recommendid = recommend.said;
            preConTag = recommend.consumeTag;
            preTxtTag = recommend.textTag;
            distance = recommend.distance;
            this.isBK = isBK;
            LogUtil.e("iddetail1====" + recommendid);

        } else if (id != null) {
            recommendid = id;

            LogUtil.e("iddetail2====" + recommendid);
            if (sumtag != null) {
                preConTag = sumtag;
            }
            if (txttag != null) {
                preTxtTag = txttag;
            }
            if (dista != null) {
                distance = dista;
            }
            if (isBK != null) {
                this.isBK = isBK;
            }
        }
        // The player is looked up directly rather than bound, and must be set before initTitleBar
        // and initAliVideo run, since fillData and the lifecycle methods read it.
        video_view = (AliyunVodPlayerView) findViewById(R.id.video_view);  //阿里视频
        initTitleBar();
        loadMerchant(recommendid);
        initAliVideo();

        // The merchant info view becomes the list's first row, so it scrolls together with the
        // recommendations. Headers and footers are added before setAdapter, which older platform
        // versions require; the footer image is padded by 50 px above and below.
        mListView.addHeaderView(mMerchantInfoView, null, true);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.bootom);
        imageView.setPadding(0, 50, 0, 50);
        mListView.addFooterView(imageView);
        mAdapter = new ShoppingItemListAdapter(mContext);
        // Pull-to-refresh and load-more are both off; the related list is one fixed page.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);

        //调用滚动
        mMerchantInfoView.setScrollLocation(new InterfaceScroll() {
            @Override
            public void scrollLoaction(int scroll) {
                // The header asks the list to scroll by a pixel amount, and larger jumps get a
                // longer animation: 12000 uses 3000 ms, 6000 uses 1000 ms, and anything up to 5000
                // uses 500 ms. The negative offset from the top of row 0 moves the header up by
                // scroll pixels.
                if (scroll > 10000) {
                    mListView.smoothScrollToPositionFromTop(0, -scroll, 3000);

                } else if (scroll > 5000) {
                    mListView.smoothScrollToPositionFromTop(0, -scroll, 1000);

                } else {
                    mListView.smoothScrollToPositionFromTop(0, -scroll, 500);

                }
            }
        });

    }

    public TitleBarView getTitlebar() {
        return mTitlebar;
    }

    /**
     * Wires the title-bar buttons and the matching buttons on the video overlay; sharing calls
     * share from either place, while following uses separate callbacks for each.
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_merchant_detail);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnRes(R.mipmap.icon_titlebar_share);
        mTitlebar.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                share();

            }
        });
        mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
        mTitlebar.setRightBtnTwoVisiable(View.VISIBLE);
        mTitlebar.setRightTwoBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a logged-in user. Otherwise a login dialog opens and, once login
                // finishes, the merchant is reloaded so attId reflects the new user; the follow
                // tap itself is not repeated.
                if (Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
                    favourites(v);
                } else {
                    LoginDialog dialog = new LoginDialog(mContext, R.style.MyDialog);
                    dialog.setLoginCallback(new LoginDialog.LoginCallBack() {
                        @Override
                        public void onLoginFinish() {
                            loadMerchant(recommendid);
                        }
                    });
                    dialog.show();
                }

            }
        });
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_CANCELED to any caller that opened this page for a result before
                // closing it.
                MerchantDetailsActivity.this.setResult(RESULT_CANCELED);
                finish();
            }
        });

        //设置视频上关注和分享按钮的点击事件
        video_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
                    favouritesVideo(view);
                } else {
                    LoginDialog dialog = new LoginDialog(mContext, R.style.MyDialog);
                    dialog.setLoginCallback(new LoginDialog.LoginCallBack() {
                        @Override
                        public void onLoginFinish() {
                            loadMerchant(recommendid);
                        }
                    });
                    dialog.show();
                }
            }
        });
        video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    /**
     *
     * * 初始化 * *
     */
    private void initAliVideo() {
        // Playback caching is written to a folder under the external storage root; the cache
        // settings are passed as given.
        String testSaveCacheUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // 开启播放缓存
        video_view.setPlayingCache(true, testSaveCacheUrl, 3600, 300);
        video_view.setCoverResource(R.mipmap.img_default_big);

        // 设置播放准备完成监听器
        video_view.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {

            @Override
            public void onPrepared() {

                // Playback starts as soon as the source is prepared, without a user tap.
                video_view.start();
            }
        });
        // 设置播放完成事件监听器
        video_view.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {

            @Override
            public void onCompletion() {
                Toast.makeText(MerchantDetailsActivity.this, "播放结束", Toast.LENGTH_SHORT).show();
            }
        });

        // 首帧开始时读取播放器各阶段的调试耗时
        video_view.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {

            @Override
            public void onFirstFrameStart() {
                long loadTime = 0L, renderTime;
                Map<String, String> map = video_view.getAllDebugInfo();
                String str = "";
                if (map.get("create_player") != null) {
                    str = map.get("create_player");
                    loadTime = (long) Double.parseDouble(str);
                }
                if (map.get("open-url") != null) {
                    str = map.get("open-url");
                    renderTime = (long) Double.parseDouble(str) + loadTime;
                }
                if (map.get("find-stream") != null) {
                    str = map.get("find-stream");
                    renderTime = (long) Double.parseDouble(str) + loadTime;
                }
                if (map.get("open-stream") != null) {
                    str = map.get("open-stream");
                    renderTime = (long) Double.parseDouble(str) + loadTime;
                }
            }
        });
        // 设置切换分辨率完成事件监听器
        video_view.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                Toast.makeText(MerchantDetailsActivity.this, "切换分辨率 " + finalQuality + " 成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                Toast.makeText(MerchantDetailsActivity.this, "切换分辨率失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });

        // 设置播放器停止事件监听器
        video_view.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {

            @Override
            public void onStopped() {
                Toast.makeText(MerchantDetailsActivity.this, "播放器停止成功", Toast.LENGTH_SHORT).show();
            }
        });

        video_view.enableNativeLog();
        // 监听屏幕亮灭
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {

            @Override
            public void onScreenOn() {
                // Each time the screen turns back on, the page is forced to portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onScreenOff() {

            }
        });
        // 启动屏幕监听
        mScreenStatusController.startListen();

    }

    /**
     * Both the video id and the play auth must be non-empty; otherwise a toast asks for a new
     * request and the player keeps whatever source it had. On success the ids are stored and an
     * AliyunPlayAuth built with the given quality code is handed to the player.
     */
    private void setPlaySource(String vid, String authinfo) {
        if (Utils.notEmpty(vid) && Utils.notEmpty(authinfo)) {
            mVid = vid;
            authInfo = authinfo;

            AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setVid(mVid);
            aliyunPlayAuthBuilder.setPlayAuth(authInfo);
            aliyunPlayAuthBuilder.setQuality("OD");
            mPlayAuth = aliyunPlayAuthBuilder.build();
            video_view.setAuthInfo(mPlayAuth);
        } else {
            MyToast.show("播放凭证过期或获取失败，请重新请求");
        }
    }

    /**
     * Runs for every successful merchant load, including reloads after login, so each call resets
     * the follow icons and the layout mode and requests the related list again.
     */
    public void fillData(MerchantDetailBean mMerchantDetail) {
        if (mMerchantDetail != null) {

            mMerchantInfoView.setMerchantInfo(mMerchantDetail, distance);  //上半部分

            if (Utils.notEmpty(mMerchantDetail.getMerchantTitle())) {
                title = mMerchantDetail.getMerchantTitle();
            }
            merchantInfo = mMerchantDetail;
            if (mMerchantDetail != null) {
                if (mMerchantDetail.getAttId() != null) {
                    // An attId of "0" shows the unfollowed icons and any other value the followed
                    // ones, in both the title bar and the video overlay; a null attId leaves the
                    // icons as they were.
                    if (mMerchantDetail.getAttId().equals("0")) {
                        mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
                        video_interest.setImageResource(R.mipmap.video_uncheck_interest);
                        mTitlebar.setRightBtnTwoEnable(true);
                    } else {
                        mTitlebar.setRightBtnTwoRes(R.mipmap.interest);
                        video_interest.setImageResource(R.mipmap.video_check_interest);
                        mTitlebar.setRightBtnTwoEnable(true);

                    }
                }
            }

            if (mMerchantDetail != null) {

                // With both a video id and play auth, the video replaces the title bar and the
                // share and follow overlay rl_share is shown; without them the plain title bar
                // returns and the player is hidden.
                if (Utils.notEmpty(mMerchantDetail.getVid()) && Utils.notEmpty(mMerchantDetail.getPlayAuth())) {

                    setPlaySource(mMerchantDetail.getVid(), mMerchantDetail.getPlayAuth());

                    vid = mMerchantDetail.getVid();
                    mTitlebar.setVisibility(View.GONE);
                    rl_share.setVisibility(View.VISIBLE);
                    if (video_view != null) {
                        video_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTitlebar.setVisibility(View.VISIBLE);
                    rl_share.setVisibility(View.GONE);
                    if (video_view != null) {
                        video_view.setVisibility(View.GONE);
                    }
                }
            }
            conTag = UserPersist.getCosumTag();
            txtTag = UserPersist.getTextTag();
            // attid starts as the server's attId and is what favourites and favouritesVideo pass
            // to deleteInterest when unfollowing.
            attid = mMerchantDetail.getAttId();

            LogUtil.e("channelId==" + channelId);
            // channelId is set to empty in onCreate when missing, so this check passes and the
            // related list is requested on every fill.
            if (channelId != null) {
                loadGoods();
            }
        }
    }

    private void loadMerchant(String id) {
        Location location = LocationHelper.getLocation(mContext);
        String lat, lng;
        // A latitude of exactly 0 is treated as no fix; both lat and lng are keyed on the
        // latitude, so both are sent empty in that case.
        if (location.getLatitude() == 0) {
            lat = "";
        } else {
            lat = location.getLatitude() + "";
        }
        if (location.getLatitude() == 0) {
            lng = "";
        } else {
            lng = location.getLongitude() + "";
        }
        // uid stays empty when there is no stored user, so the details can be loaded for a guest.
        String uid = "";
        if (UserPersist.getUserInfo() != null) {
            uid = UserPersist.getUserInfo().getUid();
        }
        GoodsService.getInstance().getMerchantById(mContext, id, uid, lat, lng, callback);
    }

    /**
     * Requests the first page of five recommendations for the user's city, sending the user's
     * tags, this merchant's tags and its id, with the same lat and lng rule as loadMerchant.
     * Category and trading area are sent empty.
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
        // userId is left unset when the stored uid is null.
        if (UserPersist.getUserInfo().getUid() != null) {
            req.userId = UserPersist.getUserInfo().getUid();
        }
        if (preConTag != null) {
            req.consumeTagS = preConTag;
        }
        if (preTxtTag != null) {
            req.textTagS = preTxtTag;
        }
        req.id = recommendid;

        GoodsService.getInstance().getRecommendHotList(mContext, req, callbackGoods);
    }

    /**
     * Ends any refresh or load-more state on the list and stamps the refresh time; skipped when
     * the list is null.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();

            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Needs loaded details, so a tap before the first load does nothing. With a share image, the
     * image is loaded first and back completes the share; without one, the launcher icon is shared
     * straight away.
     */
    public void share() {
        if (merchantInfo != null) {
            if (!TextUtils.isEmpty(merchantInfo.getShareImg())) {
                MyProjectApi.getInstance().diaplayImage(merchantInfo.getShareImg(), 0, 0, back);
            } else {
                shareUrl();
            }
        }
    }

    private void shareUrl(String shop_pic, int tag) {
        String shop_title;
        String shop_content;
        String shop_url;
        // An empty title, content or share path each falls back to fixed text or a fixed app page,
        // so every share gets all three values. Tag 1 goes with a remote image URL and tag 2 with
        // a local copy of the launcher icon, as set by the callers.
        if (TextUtils.isEmpty(merchantInfo.getMerchantTitle())) {
            shop_title = "乐享";
        } else {
            shop_title = merchantInfo.getMerchantTitle();
        }
        if (TextUtils.isEmpty(merchantInfo.getShareContent())) {
            shop_content = "乐享消费每单都返现金";
        } else {
            shop_content = merchantInfo.getShareContent();
        }

        if (!TextUtils.isEmpty(merchantInfo.getShareUrl())) {
            // The server's share path is appended to a fixed base URL.
            shop_url = "https://share.example/m/v1/" + merchantInfo.getShareUrl();
        } else {
            shop_url = "http://m.app.example/app.html";
        }
        ShareUtil.share(this, shop_title, shop_content, "", shop_url, shop_pic, tag);
    }

    private void shareUrl() {
        String shop_pic;
        int tag;
        // Default share when the merchant has no share image: a copy of the launcher icon with tag
        // 2.
        shop_pic = SDUtils.copyToSD(this, R.mipmap.ic_launcher, "new_logo.png");
        tag = 2;

        shareUrl(shop_pic, tag);
    }

    /**
     * Follow record id used when unfollowing: "0" until fillData copies attId, then replaced by
     * the id a successful follow returns.
     */
    private String attid = "0";

    private ModelBase.OnResult cancelInterestCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // After a successful unfollow, attId is reset to "0" so the next tap follows again,
            // and both follow icons switch back to unfollowed.
            if (model.isSuccess()) {
                MyToast.show("取消成功");
                merchantInfo.setAttId("0");
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
                video_interest.setImageResource(R.mipmap.video_uncheck_interest);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult cancelInterestVideoCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // Handles the video overlay's unfollow the same way as cancelInterestCallback,
            // resetting attId and both icons.
            if (model.isSuccess()) {
                MyToast.show("取消成功");
                merchantInfo.setAttId("0");
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest_button);
                video_interest.setImageResource(R.mipmap.video_uncheck_interest);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Toggles follow state from merchantInfo's attId: "0" sends a follow by merchant id, any other
     * value deletes the follow record by attid. Nothing happens until details with a merchant id
     * have loaded.
     */
    public void favourites(View v) {
        if (merchantInfo != null && merchantInfo.getMid() != null) {
            if (merchantInfo.getAttId().equals("0")) {
                InterestService.getInstance().setInterest(mContext, merchantInfo.getMid(), "1", interestCallback);

            } else {
                InterestService.getInstance().deleteInterest(mContext, attid, cancelInterestCallback);
            }
        }
    }

    /**
     * Same toggle as favourites, but its results go to the video-specific callbacks.
     */
    public void favouritesVideo(View v) {
        if (merchantInfo != null && merchantInfo.getMid() != null) {
            if (merchantInfo.getAttId().equals("0")) {
                InterestService.getInstance().setInterest(mContext, merchantInfo.getMid(), "1", interestVideoCallback);

            } else {
                InterestService.getInstance().deleteInterest(mContext, attid, cancelInterestVideoCallback);
            }
        }
    }

    private ModelBase.OnResult interestCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {

            DialogUtil.cancelProgressDialog();

            // The returned record id replaces attid only when it is present, while attId becomes
            // "1" in every success, so the next tap always takes the unfollow path.
            if (model.isSuccess()) {
                EmptyModel emptyModel = (EmptyModel) model;
                if (emptyModel != null && emptyModel.data != null && Utils.notEmpty(emptyModel.data.id)) {

                    attid = emptyModel.data.id;
                }
                merchantInfo.setAttId("1");
                MyToast.show("关注成功");
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest);
                video_interest.setImageResource(R.mipmap.video_check_interest);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult interestVideoCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {

            DialogUtil.cancelProgressDialog();

            // Same handling as interestCallback for a follow started from the video overlay.
            if (model.isSuccess()) {
                EmptyModel emptyModel = (EmptyModel) model;
                if (emptyModel != null && emptyModel.data != null && Utils.notEmpty(emptyModel.data.id)) {

                    attid = emptyModel.data.id;
                }
                merchantInfo.setAttId("1");
                MyToast.show("关注成功");
                mTitlebar.setRightBtnTwoRes(R.mipmap.interest);
                video_interest.setImageResource(R.mipmap.video_check_interest);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The layout is re-applied for the current orientation before the player resumes, so its
        // size matches if the orientation changed while paused.
        updatePlayerViewMode();
        if (video_view != null) {
            video_view.resume();
        }
        // Ends the page named after the class, then starts one named with the merchant id; onPause
        // ends both names.
        MobclickAgent.onPageEnd("MerchantDetailsActivity"); //统计页面
        MobclickAgent.onPageStart("商户详情 " + recommendid); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MerchantDetailsActivity"); //统计页面
        MobclickAgent.onPageEnd("商户详情 " + recommendid); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (video_view != null) {
            // Stopping here means playback does not continue while the page is hidden; onResume
            // resumes it.
            video_view.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video_view != null) {
            // Destroying and nulling the player makes every later video_view check skip it; the
            // screen listener started in initAliVideo is stopped after it.
            video_view.destroy();
            video_view = null;
        }

        mScreenStatusController.stopListen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Resizes the player whenever a configuration change is delivered to this activity.
        updatePlayerViewMode();
    }

    /**
     *
     * * 调整播放界面显示 * *
     */
    private void updatePlayerViewMode() {
        if (video_view != null) {

            // In portrait the window leaves fullscreen and the player is full width with a 16:9
            // height, e.g. a 1080 px wide screen gives 1080 * 9 / 16 = 607.5, truncated to 607 px,
            // in Small mode. In landscape the player fills the window in Full mode.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                // For a short list of device names the action bar is shown in portrait and hidden
                // in landscape, and those devices skip the fullscreen window flags.
                if (Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2") || Build.DEVICE.equalsIgnoreCase("Z00A_1")) {
                    getSupportActionBar().show();
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                video_view.setSystemUiVisibility(View.VISIBLE);

                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = video_view.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWight(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                video_view.changeScreenMode(AliyunScreenMode.Small);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2") || Build.DEVICE.equalsIgnoreCase("Z00A_1")) {
                    getSupportActionBar().hide();
                } else {

                    // One manufacturer and device pair also skips the fullscreen and immersive
                    // flags but still gets the Full layout below.
                    if (!(Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        video_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                }

                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = video_view.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                video_view.changeScreenMode(AliyunScreenMode.Full);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键返回和切换出去
        if (video_view != null) {
            // The player sees each key first. If it returns false the activity returns false
            // without calling super, so the key, back included, does not reach normal handling;
            // only a true result falls through to super.
            boolean handler = video_view.onKeyDown(keyCode, event);
            if (!handler) {
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
