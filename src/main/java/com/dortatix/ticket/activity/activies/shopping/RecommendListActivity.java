/*
 * Shows a paged list of recommendations for the user's stored city, with a banner pager as the
 * list header and a row of category tabs. onCreate binds the views, adds the banner header, and
 * asks GoodsService for banners, categories and page 1 of recommendations; the callbacks fill
 * mRecommendList, which the adapter reads. Pull-to-refresh repeats all three loads, load-more
 * requests the next page, and a failed page request steps the page counter back. Choosing a tab
 * reloads page 1 and shows the banner only on the 推荐 tab. The city can change through the city
 * picker, a one-time location prompt, or onResume noticing that the stored city no longer matches
 * the label; scanned codes are decrypted and routed to face pay, and push broadcasts raise the
 * unread-message count.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.utils.Zxing.CaptureActivity;
import com.dortatix.ticket.activity.activies.start.OpenCityListActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketActivateActivity;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.ChannelModel;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.models.CirCleModel;
import com.dortatix.ticket.activity.models.CityListModel;
import com.dortatix.ticket.activity.models.CityModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.RecommendModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Recommend;
import com.dortatix.ticket.activity.models.pojo.RecommendReq;
import com.dortatix.ticket.activity.services.CityListService;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.CryptoUtil;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.RecommendListAdapter;
import com.dortatix.ticket.activity.views.widgets.CustomCategoryTabView;
import com.dortatix.ticket.activity.views.widgets.TopViewPager;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class RecommendListActivity extends BaseActivity {
    private static final String TAG = "RecommendListActivity";

    @Bind(R.id.list)
    XListView mListView;
    @Bind(R.id.backtotop)
    ImageView mBackToTopView;
    @Bind(R.id.city)
    TextView mCityView;
    @Bind(R.id.message)
    ImageView mMessageView;
    @Bind(R.id.layout_scan_tools)
    LinearLayout mScanToolsLayout;
    @Bind(R.id.categorytab_view)
    CustomCategoryTabView mCategoryTabView;

    private Context mContext;

    /**
     * Banner items from the last successful banner response. The click handler indexes into this
     * list using the position stored in each image's tag.
     */
    private List<CirCleBean> mAdvDataList;
    private TopViewPager mTopAdsView;
    private RecommendListAdapter mAdapter;
    private MsgReceiveBroadcast mMsgReceiveBroadcast;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so the two
     * values must stay distinct.
     */
    private final int REQ_SCANNER_CODE = 0;
    private final int REQ_CITY_CODE = 1;

    /**
     * Static, so it outlives this activity instance. showCityChangeDialog checks it once and then
     * sets it false, so later instances in the same process do not prompt again.
     */
    private static boolean sCityChange = true;

    /**
     * This same list object is handed to the adapter in onCreate. The callbacks therefore change
     * it in place with clear and addAll rather than replacing it.
     */
    private List<Recommend> mRecommendList = new ArrayList<>();
    /**
     * Page number kept as a string. "1" marks a first page that replaces the list, and load-more
     * parses the value and adds one.
     */
    private String mCurrentPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shopping_recommend_list);
        // Binding right after setContentView fills the @Bind fields. Everything below depends on
        // them, including mCategoryTabView passed to the adapter constructor.
        ButterKnife.bind(this);
        mContext = this;

        mAdapter = new RecommendListAdapter(this, mRecommendList, mCategoryTabView,null);

        mListView.setPullLoadEnable(true);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);

        //条目点击事件，进入商家/消费券详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Recommend recommend;
                LogUtil.e("position====" + position);
                // Positions above 6 read the item one slot earlier, so tapping position 8 opens
                // item 7; positions up to 6 use their own item. A null item or an empty rtype is
                // ignored.
                recommend = (Recommend) parent.getAdapter().getItem(position);
                //位置大于6时取前一条
                if (position > 6) {
                    recommend = (Recommend) parent.getAdapter().getItem(position - 1);
                }

                if (recommend != null && Utils.notEmpty(recommend.rtype)) {
                    NaviJump.gotoMerOrWritDetail(mContext, recommend, "", "");
                }
            }
        });

        //backtotop
        mListView.setOnScrollListener(new XListView.OnXScrollListener() {

            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Called on every scroll callback, so the back-to-top button is re-evaluated
                // against the list position as the list moves.
                UIUtils.backToTop(mContext, mListView, mBackToTopView);
            }
        });

        // The inherited emptyView field keeps this view, so callbackQuery can later remove or
        // re-add the same instance.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);

        // The header must exist before advCallback runs, because that callback calls methods on
        // mTopAdsView. Page 1 may be requested before categories arrive; in that case loadData
        // sends no channel.
        addAdsHeaderToListView();
        loadAdv();
        loadCagetories();
        loadData("1");

        mMsgReceiveBroadcast = new MsgReceiveBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("push_message");
        // Registered here and unregistered in onDestroy, so the unread counter keeps updating for
        // the activity's whole life, even while it is paused.
        registerReceiver(mMsgReceiveBroadcast, filter);

        showCityChangeDialog();

        mCategoryTabView.setOnTabSelectListener(onTabSelectListener);
    }

    private void loadAdv(){
        // Results go to advCallback, which also dismisses any progress dialog.
        GoodsService.getInstance().getRecommendBan(mContext, UserPersist.getUserCityId(),"1", advCallback);
    }
    private void loadCagetories(){
        // On success the tab view receives the full list and its first entry is selected; a null
        // or empty list leaves nothing selected. On failure the server's message is shown and the
        // existing tabs stay.
        GoodsService.getInstance().getUserClassifyList(mContext, UserPersist.getUserCityId(), null, new ModelBase.OnResultChannelBean() {
            @Override
            public void OnListener(ChannelBean channelBean, ModelBase modelBase) {
                if (modelBase.isSuccess()) {
                    List<ChannelBean> gcList = ((ChannelModel) modelBase).getData();
                    mCategoryTabView.setCategoris(gcList);
                    if (gcList != null && gcList.size() > 0) {
                        mCategoryTabView.selectCategory(gcList.get(0));
                    }
                } else {
                    MyToast.show(modelBase.resultMsg);
                }
            }
        });
    }

    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The progress dialog is dismissed whatever the outcome. A failed response changes
            // nothing else, so the old banners stay.
            DialogUtil.cancelProgressDialog();
            CirCleModel adsModel = (CirCleModel) model;
            if (adsModel.isSuccess()) {
                mAdvDataList = adsModel.getData();
                if (mAdvDataList != null && mAdvDataList.size() > 0) {
                    mTopAdsView.fillViewPager(UIUtils.getAdsImageViews(mContext, mAdvDataList, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each banner image carries its index as a tag. The bounds check skips
                            // a tag that no longer fits if mAdvDataList has since been replaced by
                            // a shorter list.
                            Object object = v.getTag(R.id.tag_shopping_top_image);
                            if (object != null) {
                                int position = (int) object;
                                if (mAdvDataList != null && mAdvDataList.size() > position) {
                                    // The selected category's pid is passed along, or an empty
                                    // string when no category is selected.
                                    UIUtils.openAds(mContext, mAdvDataList.get(position), mCategoryTabView.mChannelBean == null ? "" : mCategoryTabView.mChannelBean.getPid());
                                }
                            }
                        }
                    }));
                    mTopAdsView.startAutoPlayer();

                    // The height is half the screen width, giving a 2:1 banner. For example, a
                    // 1080-pixel-wide screen gets banners 540 pixels tall.
                    android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils
                            .getScreenWidth(mContext) / 2);
                    mTopAdsView.setTopLayoutParams(params);
                    // Visibility follows the current tab, so a banner response that arrives after
                    // the user has left the 推荐 tab does not reveal the header.
                    if("推荐".equals(mCategoryTabView.getTabName())){
                        mTopAdsView.setVisibility(View.VISIBLE);

                    }else{
                        mTopAdsView.setVisibility(View.GONE);
                    }
                } else {
                    mTopAdsView.setVisibility(View.GONE);
                }
            }
        }
    };



    public void addAdsHeaderToListView() {
        //ads view
        mTopAdsView = new TopViewPager(mContext);
        // The header starts INVISIBLE, which still reserves its space, until a successful banner
        // response sets it to VISIBLE or GONE.
        mTopAdsView.setVisibility(View.INVISIBLE);
        mListView.addHeaderView(mTopAdsView, null, true);
    }


    /**
     * Y position of the last ACTION_DOWN, kept between successive dispatchTouchEvent calls.
     */
    private float tapDownY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before the event reaches any child, so swipes on the list also count. For
        // example, down at y=400 and up at y=300 is a 100-pixel upward swipe, over 50, so the tool
        // bar hides; an up at y=430 moves only 30 and changes nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            tapDownY = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float tapUPY = ev.getY();
            if (tapDownY - tapUPY > 50) {
                //move up
                mScanToolsLayout.setVisibility(View.GONE);
            } else if (tapUPY - tapDownY > 50) {
                //move down
                mScanToolsLayout.setVisibility(View.VISIBLE);
            }
        }

        // The event is always passed on, so the swipe check does not consume touches.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示消息通知
     */
    public void updateMessageStatus() {
        // msgNum is a string on the shared UserModel singleton, and MsgReceiveBroadcast also
        // increments it. Any non-empty value other than "0" shows the unread icon.
        if (Utils.notEmpty(UserModel.getInstance().msgNum) && !"0".equals(UserModel.getInstance().msgNum)) {
            mMessageView.setImageResource(R.mipmap.icon_message_unread);
        } else {
            mMessageView.setImageResource(R.mipmap.icon_message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from onCreate and stops the banner auto-play started in
        // advCallback.
        if (mMsgReceiveBroadcast != null) {
            unregisterReceiver(mMsgReceiveBroadcast);
        }

        if (mTopAdsView != null) {
            mTopAdsView.stopAutoPlayer();
        }
    }

    @OnClick(R.id.backtotop)
    public void listBackToTop() {
        // With no child views there is nothing to scroll back to.
        if (mListView.getChildCount() > 0) {
            mListView.setSelection(0);
        }
    }

    /**
     * 跳转城市选择页面
     */
    @OnClick(R.id.city)
    public void changeCity() {
        Intent intent = new Intent(mContext, OpenCityListActivity.class);
        // The result is handled in onActivityResult under REQ_CITY_CODE. The label update and data
        // reload happen in onResume, which compares the stored city with the label.
        startActivityForResult(intent, REQ_CITY_CODE);
    }

    /**
     * 跳转钱包页面
     */
    @OnClick(R.id.money)
    public void gotoMyMoneyPack() {
        NaviJump.gotoMyMoneyActivity(mContext);
    }

    /**
     * 跳转扫一扫页面
     */
    @OnClick(R.id.scan)
    public void gotoScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQ_SCANNER_CODE);
        // The transition applies to this launch because it follows startActivityForResult
        // directly.
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
    }

    @OnClick(R.id.check_code)
    public void gotoCheckCodeActivity() {
    }

    @OnClick(R.id.activation_code)
    public void gotoActivationActivity() {
        Intent intent = new Intent(mContext, TicketActivateActivity.class);
        startActivity(intent);
    }

    /**
     * 进入Message消息页面
     */
    @OnClick(R.id.message)
    public void gotoMessageActivity() {
        NaviJump.gotoMessageActivity(mContext);
    }

    private void loadData(String page) {
        // Stored before the request so that callbackQuery knows which page the response belongs
        // to.
        mCurrentPage = page;
        RecommendReq req = new RecommendReq();
        if (mCategoryTabView.mChannelBean != null) {
            req.channel = mCategoryTabView.mChannelBean.getPid();
        }
        req.consumeTag = UserPersist.getCosumTag();
        req.textTag = UserPersist.getTextTag();
        Location location = LocationHelper.getLocation(mContext);
        // A latitude of exactly 0.0 is treated as having no fix, so no coordinates are sent.
        if (location.getLatitude() != 0.0) {
            req.lat = "" + location.getLatitude();
            req.lng = "" + location.getLongitude();
        }
        req.area = UserPersist.getUserCityId();
        req.pageNo = page;
        req.pageSize = "20";
        // userId is set only when the stored user has a uid, so requests without one omit it.
        if (UserPersist.getUserInfo().getUid() != null) {
            req.userId = UserPersist.getUserInfo().getUid();
        }
        GoodsService.getInstance().getRecommendList(req, callbackQuery);
    }

    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // Stops the refresh or load-more indicator before success is checked, so failed
            // requests stop it too.
            onLoad();

            RecommendModel recommendModel = (RecommendModel) model;
            if (recommendModel.isSuccess()) {
                List<Recommend> recommendList = recommendModel.getRecommendList();

                // Page 1 replaces the list and later pages append to it. For example, page 1
                // returns 20 items and load-more page 2 adds 15, giving 35.
                if ("1".equals(mCurrentPage)) {
                    mRecommendList.clear();
                }

                if (recommendList != null) {
                    mRecommendList.addAll(recommendList);
                }
                if ("1".equals(mCurrentPage)) {
                    // Page 1 invalidates the adapter and jumps to the top; appended pages only
                    // notify a change, which keeps the scroll position.
                    mAdapter.notifyDataSetInvalidated();
                    if (mListView.getChildCount() > 0) {
                        mListView.setSelection(0);
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                }

                // The empty view depends on the whole accumulated list, so a later page that
                // returns nothing does not show it.
                if (mRecommendList.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            } else {
                // Stepping back lets the next load-more retry the same page. For example, a failed
                // page 3 leaves mCurrentPage at "2", and the next load-more asks for page 3 again;
                // page 1 stays "1".
                if (!"1".equals(mCurrentPage)) {
                    mCurrentPage = "" + (Integer.valueOf(mCurrentPage) - 1);
                }
                MyToast.show(model.resultMsg);
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // Refresh starts the same three loads as onCreate and onResume.
            loadAdv();
            loadCagetories();
            loadData("1");
        }

        @Override
        public void onLoadMore() {
            // For example, mCurrentPage "2" requests page "3".
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadData("" + page);
        }
    };
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_SCANNER_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The scanned text is decrypted, and any exception from here to the end of the
                    // block is reported as a foreign code.
                    String result = data.getExtras().getString("SCAN_RESULT");
                    boolean isRightCode = false;
                    try {
                        String str = CryptoUtil.decryptWithPadding(result, "YOUR_DES_KEY");
                        // The merchant id is the text after the first "pjz@" marker, and index + 4
                        // skips the four marker characters. For example, a decrypted "abcpjz@M01"
                        // gives "M01"; a marker at the very end gives an empty id, so the code is
                        // rejected.
                        if (str.indexOf("pjz@") >= 0) {
                            int index = str.indexOf("pjz@");
                            String merchantId = str.substring(index + 4);
                            if (Utils.notEmpty(merchantId)) {
                                isRightCode = true;
                                Intent intent = new Intent(mContext, ShoppingFacePayActivity.class);
                                intent.putExtra("merchant_id", merchantId);
                                startActivity(intent);
                            }
                        }
                        if (!isRightCode) {
                            MyToast.show("此二维码非哔咯二维码");
                        }
                        Log.d(TAG, str);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.show("此二维码非哔咯二维码");
                    }
                }
                break;
            case REQ_CITY_CODE:
                // Either the picker's own result code or RESULT_OK is accepted. Both name and id
                // must be present before either is saved, so a partial result changes nothing;
                // onResume then reloads if the saved name differs from the label.
                if ((resultCode == OpenCityListActivity.RESULT_CITY_CODE || resultCode == RESULT_OK)
                        && data != null) {
                    String cityName = data.getStringExtra("cityName");
                    String cityId = data.getStringExtra("cityId");
                    if (Utils.notEmpty(cityName) && cityId != null) {
                        UserPersist.saveUserCity(cityName);
                        UserPersist.saveUserCityId(cityId);
                    }
                }
                break;
        }
    }

    private void showCityChangeDialog() {
        LogUtil.e("locType==进入error");
        // The flag is cleared whether or not a dialog was shown.
        if (sCityChange) {
            //第一次进入城市和定位城市不一致，提醒切换
            String cityStored = UserPersist.getUserCity();
            final String locCity = LocationHelper.getCity(mContext);
            // The prompt appears only when a located city is known and it differs from the stored
            // city name.
            if (Utils.notEmpty(locCity) && !cityStored.equals(locCity)) {
                AlertDialog dlg = new AlertDialog.Builder(getParent()).create();
                TextView titleView = new TextView(mContext);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(10, 20, 10, 20);
                titleView.setTextSize(16);
                titleView.setText("温馨提示");
                dlg.setCustomTitle(titleView);
                dlg.setMessage("系统定位您现在在" + locCity + ",是否切换到" + locCity + "?");
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming saves the name and label at once. The city id is saved only
                        // if the open-city list has an entry with the same name; banners and page
                        // 1 reload either way, using whatever id is stored.
                        UserPersist.saveUserCity(locCity);
                        mCityView.setText(locCity);

                        // 广告和列表按城市编号加载：编号从开通城市列表里按名称取
                        CityListService.getInstance().getOpenCityList(new ModelBase.OnResult() {
                            @Override
                            public void OnListener(ModelBase model) {
                                if (model.isSuccess() && ((CityListModel) model).getData() != null) {
                                    // The loop does not stop at a match, so if names repeat, the
                                    // id of the last matching entry is kept.
                                    for (CityModel city : ((CityListModel) model).getData()) {
                                        if (locCity.equals(city.getCityName()) && city.getCityId() != null) {
                                            UserPersist.saveUserCityId(city.getCityId());
                                        }
                                    }
                                }
                                loadAdv();
                                loadData("1");
                            }
                        });
                        dialog.dismiss();
                    }
                });
                dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dlg.show();
            }
            sCityChange = false;
        }
    }

    /**
     * 消息的广播消息接受，实现消息红点显示
     */
    public class MsgReceiveBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a non-empty data extra counts as a new message.
            String message = intent.getStringExtra("data");
            if (Utils.notEmpty(message)) {
                //显示红点
                int msgNumInt = 0;
                // An unparsable or null count starts from 0. So "3" becomes "4", and a non-numeric
                // value becomes "1".
                try {
                    msgNumInt = Integer.parseInt(UserModel.getInstance().msgNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The new count is written back to the shared UserModel before updateMessageStatus
                // reads it.
                UserModel.getInstance().msgNum = (msgNumInt + 1) + "";
                updateMessageStatus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These calls pair with the end and pause calls in onPause under the same TAG page name.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        updateMessageStatus();
        // When the stored city name does not equal the label's text, the label is updated and the
        // same three loads as a refresh start. This is how a city chosen in the picker or in the
        // location prompt reaches the list.
        if(!UserPersist.getUserCity().equals(mCityView.getText())){
            mCityView.setText(UserPersist.getUserCity());
            loadAdv();
            loadCagetories();
            loadData("1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /** 分类变化监听 */
    CustomCategoryTabView.OnTabSelectListener onTabSelectListener = new CustomCategoryTabView.OnTabSelectListener() {

        @Override
        public void onTabSelect(String tabName) {
            // Every tab switch reloads page 1 for the newly selected channel. Only the 推荐 tab
            // shows the banner header.
            tabName = mCategoryTabView.getTabName(); // the tab view hands on no name
            loadData("1");
            if(Utils.notEmpty(tabName) && "推荐".equals(tabName)){
                mTopAdsView.setVisibility(View.VISIBLE);
            }else {
                mTopAdsView.setVisibility(View.GONE);
            }

        }
    };
}
