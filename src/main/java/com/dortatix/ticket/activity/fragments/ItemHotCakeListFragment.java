/*
 * Shows a paged, pull-to-refresh list of recommended items requested with isBK "1", which can be
 * filtered by category and by trading area through two popups. Loading starts in lazyLoad, which
 * runs only once the view exists and the fragment is visible. It resets the filters, builds the
 * adapter and popups, and takes channelId and isHot from the ChannelBean. It then fetches the
 * filter lists (popData) and the first page (loadTag then loadData). Each loadData call numbers
 * its request, and only the newest reply reaches callbackQuery, which replaces or appends to
 * mRecommendList depending on mCurrentPage. Picking an entry in either popup sets classPopu or
 * tradPopu and reloads page 1.
 */
package com.dortatix.ticket.activity.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceNextClass;
import com.dortatix.ticket.activity.interfaces.InterfaceNextLocation;
import com.dortatix.ticket.activity.location.BdLocationService;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.Child;
import com.dortatix.ticket.activity.models.MerClassBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.RecommendModel;
import com.dortatix.ticket.activity.models.TradeClassModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Recommend;
import com.dortatix.ticket.activity.models.pojo.RecommendReq;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ShoppingItemListAdapter;
import com.dortatix.ticket.activity.views.widgets.popupwindow.ClassPopupWindow;
import com.dortatix.ticket.activity.views.widgets.popupwindow.LocationPopupWindow;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆款页面
 */
@SuppressLint("ValidFragment")
public class ItemHotCakeListFragment extends LazyFragment implements  CompoundButton.OnCheckedChangeListener {
    XListView mListView;//列表
    private CheckBox checkbox_location;
    private CheckBox checkbox_class;
    private TextView tv_top_visible;
    private ClassPopupWindow classPopupWindow;
    private LocationPopupWindow locationPopupWindow;
    private Context mContext;
    /**
     * Sent as req.channel. It must also be non-empty for a row click to navigate, so with no
     * ChannelBean clicks do nothing.
     */
    private String channelId="";//频道id
    /**
     * Id of the chosen category child, sent as req.category; an empty string means no category
     * filter.
     */
    private String classPopu="";
    /**
     * Id of the chosen trading-area child, sent as req.tradingArea; an empty string means no area
     * filter.
     */
    private String tradPopu="";
    private LinearLayout lin_week;
    private LinearLayout lins;
    private String conTag;
    private String txtTag;
    /**
     * Passed to the adapter's setData; lazyLoad sets it true only when the channel type is "0" and
     * the index type is "1".
     */
    private boolean isHot=true;
    /**
     * Set after the view is inflated; lazyLoad does nothing until both this and isVisible are
     * true, so views are never touched before initView.
     */
    private boolean isPrepared = false;
    /**
     * The *Res lists are built from a top-level 全部 entry plus server data; the *All copies are
     * what each popup is given.
     */
    List<MerClassBean> popClassResAll= new ArrayList<>();
    List<MerClassBean> popClassRes= new ArrayList<>();
    List<MerClassBean> popTradeResAll= new ArrayList<>();
    List<MerClassBean> popTradeRes= new ArrayList<>();

    /**
     * Before each server parent is appended after the top-level 全部 entry, a 全部 child is inserted
     * at index 0 carrying the parent's merchantId, so picking it filters by the whole parent.
     */
    private ModelBase.OnResult tradeClassCallback = new ModelBase.OnResult() {
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            TradeClassModel tradeClassModel= (TradeClassModel) model;
            if (tradeClassModel.isSuccess()) {
               if(tradeClassModel!=null&&tradeClassModel.getData()!=null){
                   if(tradeClassModel.getData().getMerClass()!=null){
                       List<MerClassBean> merClass=tradeClassModel.getData().getMerClass();
                       for(int i=0;i<merClass.size();i++){
                           Child child=new Child();
                           child.setId(merClass.get(i).getMerchantId());
                           child.setName("全部");
                           merClass.get(i).getChild().add(0,child);
                       }
                       popClassRes.addAll(merClass);
                   }
                   if(tradeClassModel.getData().getTradeArea()!=null){
                       List<MerClassBean> tradeArea=tradeClassModel.getData().getTradeArea();
                       for(int i=0;i<tradeArea.size();i++){
                           Child child=new Child();
                           child.setId(tradeArea.get(i).getMerchantId());
                           child.setName("全部");
                           tradeArea.get(i).getChild().add(0,child);
                       }
                       popTradeRes.addAll(tradeArea);
                   }
               }
                // Runs whenever the reply is successful, even with no data, so each popup holds at
                // least the top-level 全部 entry.
                setAllClass();
                setAllTrade();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    protected View emptyView;
    private List<Recommend> mRecommendList = new ArrayList<Recommend>();
    /**
     * Page number, as a string, of the latest request. loadData sets it before sending; the
     * callback reads "1" as replace and any other value as append, and steps it back after an
     * empty or failed later page.
     */
    private String mCurrentPage = "1";
    /**
     * Raised by each loadData call; a reply carrying an older value is dropped.
     */
    private int mRequestSeq = 0;
    private ShoppingItemListAdapter mAdapter;
    /**
     * Millisecond offset subtracted from the current time to stamp items of later pages. It grows
     * with each later page, and page-1 loads leave it unchanged.
     */
    private long timeFresh = 0;

    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        public void OnListener(ModelBase model) {
        	DialogUtil.cancelProgressDialog();
            onLoad();
            RecommendModel result = (RecommendModel) model;
            if (result.isSuccess()) {
                List<Recommend> recommendList = result.getRecommendList();
                // Page 1 is a full reload, so old rows are dropped even when the reply is empty.
                if ("1".equals(mCurrentPage)) {
                    mRecommendList.clear();
                }
                if ((recommendList != null) && (recommendList.size() > 0)) {
                    if ("1".equals(mCurrentPage)) {
                        for (int i = 0; i < recommendList.size(); i++) {
                            recommendList.get(i).timeFresh = System.currentTimeMillis();
                        }
                    } else {
                        // Offset steps as pages are added: 0 becomes 1800000 (half an hour), then
                        // 3600000 (one hour), then 7200000, 10800000 and so on. The items of each
                        // page are then stamped as that much older than now.
                        if (timeFresh < 1800000) {
                            timeFresh = 1800000;
                        } else if (timeFresh >= 1800000 && timeFresh < 3600000) {
                            timeFresh = 3600000;
                        } else if (timeFresh >= 3600000) {
                            timeFresh = timeFresh + 3600000;
                        }
                        for (int i = 0; i < recommendList.size(); i++) {
                            recommendList.get(i).timeFresh = System.currentTimeMillis() - timeFresh;
                        }
                    }
                    mRecommendList.addAll(recommendList);
                    LogUtil.i("recommendList====" + recommendList.size());
                }else{
                	// An empty later page steps back by one, so the next load-more asks for the same
                	// page again.
                	if(Integer.valueOf(mCurrentPage)>1){
                		mCurrentPage = "" + (Integer.valueOf(mCurrentPage) - 1);
                		MyToast.show("没有更多数据！");
                	}
                }

                // The whole accumulated list is handed to the adapter. Only on page 1 is the
                // adapter invalidated and the list scrolled back to the top.
                mAdapter.setData(mRecommendList, isHot, false);
                if ("1".equals(mCurrentPage)) {
                	mAdapter.notifyDataSetInvalidated();
                	// setSelection is skipped while the list has no child rows.
                	if (mListView.getChildCount() > 0) {
                        mListView.setSelection(0);
                    }
                }
                // After a successful reply, the empty view follows the size of the accumulated
                // list, not the size of this page.
                if (mRecommendList.size() > 0) {
                	emptyView.setVisibility(View.GONE);
                } else {
                	emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed later page is rolled back so the next load-more asks for it again, e.g.
                // page 4 fails, mCurrentPage returns to 3, and the next load-more requests 4. A
                // failed page 1 keeps the old rows.
                if (!"1".equals(mCurrentPage)) {
                    mCurrentPage = "" + (Integer.valueOf(mCurrentPage) - 1);
                }
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * With this constructor mChannelBean stays null, so lazyLoad skips the channel setup and
     * channelId stays "".
     */
    public ItemHotCakeListFragment() {
        super();
    }
    ChannelBean mChannelBean;
//fragment应该拥有一个不带参数的public构造函数
    @SuppressLint("ValidFragment")
	public ItemHotCakeListFragment(ChannelBean mBean) {
        super();
        // Held only in a field, not in fragment arguments, so an instance the system recreates
        // through the no-arg constructor has no bean.
        mChannelBean=mBean;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapter, the location lookup, starting the location service and setting
        // checkbox drawables.
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shopping_item_list, null);
        initView(view);
        // Must be set before lazyLoad. If the fragment is not yet visible, this call returns at
        // once and loads nothing.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        //数据准备好后执行这里的代码...
        classPopu="";
        tradPopu="";
        checkbox_location.setText("全部商圈");
        checkbox_class.setText("全部分类");
        initAdapter();
        initPopupWindow();
        if(mChannelBean!=null){

            // Hot mode needs channel type "0" and index type "1". Both branches hide lin_week, and
            // lins, the anchor for both popups, is shown only outside hot mode.
            if(mChannelBean.getChannelType()!=null&&mChannelBean.getChannelType().equals("0")&&mChannelBean.getIndexType().equals("1")) {
                lin_week.setVisibility(View.GONE);
                lins.setVisibility(View.GONE);
                channelId = mChannelBean.getPid();
                isHot = true;
            }else{
                lin_week.setVisibility(View.GONE);
                lins.setVisibility(View.VISIBLE);
                channelId=mChannelBean.getPid();
                isHot=false;
            }
        }
        // addTopAllClassAndTrade must run before popData so the top-level 全部 entry stays first
        // when the server lists are appended.
        initClick();
        addTopAllClassAndTrade();
        popData();
        loadTag();
    }


    private void initView(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        lin_week=(LinearLayout)view.findViewById(R.id.lin_week);
        lins=(LinearLayout)view.findViewById(R.id.lins);
        checkbox_location=(CheckBox) view.findViewById(R.id.checkbox_location);
        checkbox_class=(CheckBox)view.findViewById(R.id.checkbox_class);
        tv_top_visible=(TextView)view.findViewById(R.id.tv_top_visible);
        // Needs tv_top_visible, found just above.
        initTopLayout();

        emptyView = view.findViewById(R.id.empty_view);
        emptyView = view.findViewById(R.id.empty_view);
        mListView = (XListView) view.findViewById(R.id.list);
    }

    private void initAdapter() {
        mAdapter = new ShoppingItemListAdapter(mContext);
        // A new adapter is created on each lazyLoad and load-more is enabled on the list.
        mListView.setPullLoadEnable(true);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
    }

    private void initTopLayout() {

        // Collapses tv_top_visible to zero height by editing its layout params and asking for a
        // new layout.
        tv_top_visible.measure(0, 0);
        ViewGroup.LayoutParams layoutParams = tv_top_visible.getLayoutParams();
        layoutParams.height = 0;
        tv_top_visible.requestLayout();

    }

    private void loadTag(){
        // Read before the first request because loadData copies these two tags into every request.
        conTag = UserPersist.getCosumTag();
        txtTag = UserPersist.getTextTag();
        loadData("1");
    }

    /**
     * 添加每个全部
     */
    private void addTopAllClassAndTrade() {
        // Cleared first so a repeated lazyLoad does not stack duplicate entries. One bean with id
        // "" is shared by both lists, and "" means no filter.
        popClassRes.clear();
        popTradeRes.clear();
        //父类全部
        MerClassBean merClassBean=new MerClassBean();
        merClassBean.setMerchantId("");
        merClassBean.setMerchantName("全部");
        popClassRes.add(merClassBean);
        popTradeRes.add(merClassBean);
    }


    private void popData(){
        // Asynchronous request for the user's city; the reply lands in tradeClassCallback.
        GoodsService.getInstance().getTradeAndClass(UserPersist.getUserCityId(),tradeClassCallback);
    }

    public void setAllClass() {
        popClassResAll.clear();
        // Copies the working list and hands the copy to the popup. This runs after the server
        // reply and again each time the class checkbox opens the popup.
        popClassResAll.addAll(popClassRes);
        classPopupWindow.initPopClassList(popClassResAll);
    }

    public void setAllTrade() {
        popTradeResAll.clear();
        popTradeResAll.addAll(popTradeRes);
        locationPopupWindow.initPopLocationList(popTradeResAll);
    }

    private void initPopupWindow() {
        //过滤筛选popupWindow
        classPopupWindow = new ClassPopupWindow(getActivity());
        locationPopupWindow = new LocationPopupWindow(getActivity());
        // Dismissing a popup turns its checkbox arrow back to down; opening it sets the arrow up
        // in onCheckedChanged.
        classPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                classPopupWindow.refreshAdapter();
                Utils.setDrwableRight(mContext, R.mipmap.select_down, checkbox_class);
            }
        });
        locationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                locationPopupWindow.refreshAdapter();
                Utils.setDrwableRight(mContext, R.mipmap.select_down, checkbox_location);
            }
        });
        classPopupWindow.setInterFaceNextClass(new InterfaceNextClass() {
            @Override
            public void setClassListner(String parentName, Child child) {
                // A null child means the parent row itself was picked, which clears the filter. A
                // 全部 child keeps the parent name on the label but still filters by its id, which
                // is the parent's merchantId.
                if (child == null) {
                    checkbox_class.setText(parentName);
                    classPopu = "";
                } else {
                    if ("全部".equals(child.getName())) {
                        checkbox_class.setText(parentName);
                    } else {
                        checkbox_class.setText(child.getName());
                    }
                    classPopu = child.getId();
                }
                // Any pick reloads from page 1 before the checkbox is unchecked and the popup is
                // closed.
                loadData("1");
                checkbox_class.setChecked(false);
                classPopupWindow.dismiss();
                classPopupWindow.refreshAdapter();
            }
        });
        locationPopupWindow.setInterFaceNextLocation(new InterfaceNextLocation() {
            @Override
            public void setClassListner(String parentName, Child child) {
                // Same rules as the class popup, applied to the trading-area label and tradPopu.
                if (child == null) {
                    checkbox_location.setText(parentName);
                    tradPopu = "";
                } else {
                    if ("全部".equals(child.getName())) {
                        checkbox_location.setText(parentName);
                    } else {
                        checkbox_location.setText(child.getName());
                    }
                    tradPopu = child.getId();
                }
                loadData("1");
                checkbox_location.setChecked(false);
                locationPopupWindow.dismiss();
                locationPopupWindow.refreshAdapter();
            }
        });

    }

    private void initClick() {
        checkbox_class.setOnCheckedChangeListener(this);
        checkbox_location.setOnCheckedChangeListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("position====" + position);
                Recommend bean= (Recommend) parent.getAdapter().getItem(position);
                // Navigation needs a non-null row with a non-empty rtype and a non-empty
                // channelId.
                if (bean!=null && Utils.notEmpty(bean.rtype)&&Utils.notEmpty(channelId)) {
                    NaviJump.gotoMerOrWritDetail(getActivity(), bean,channelId,"1");
                }
            }
        });
        mListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData(String page) {
        // Set before sending, so a load-more started before this reply returns counts from the
        // requested page.
        mCurrentPage = page;
        LogUtil.e("mCurrentPage===" + mCurrentPage);
        RecommendReq req = new RecommendReq();
        req.channel =channelId;
        req.consumeTag = conTag;
        req.isBK = "1";
        req.textTag = txtTag;
        Location location = LocationHelper.getLocation(mContext);
        // Latitude 0.0 is taken as no location fix, and both lat and lng are left blank based on
        // that one latitude test.
        if (location.getLatitude() == 0.0) {
            req.lat = "";
        } else {
            req.lat = "" + location.getLatitude();
        }
        if (location.getLatitude() == 0.0) {
            req.lng = "";
        } else {
            req.lng = "" + location.getLongitude();
        }
        req.category = classPopu;
        req.area = UserPersist.getUserCityId();
        req.pageNo = page;
        // Fixed page size of 20 items.
        req.pageSize = "20";
        req.tradingArea=tradPopu;
        // userId is left unset when the stored user has no uid.
        if(UserPersist.getUserInfo().getUid()!=null){
            req.userId=UserPersist.getUserInfo().getUid();
        }
        req.consumeTagS="";
        req.textTagS="";
        // Captured in the closure and compared when the reply arrives. If a filter change sends a
        // new request while an older one is pending, the older reply is ignored.
        final int seq = ++mRequestSeq;
        GoodsService.getInstance().getRecommendHotList(mContext, req, new ModelBase.OnResult() {
            public void OnListener(ModelBase model) {
                // Only the reply to the most recent request is applied.
                if (seq == mRequestSeq) {
                    callbackQuery.OnListener(model);
                }
            }
        });
    }

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Starts the location service, then reloads page 1 at once using whatever location
            // LocationHelper returns at that moment.
            Intent i = new Intent(mContext, BdLocationService.class);// 启动自动定位服务
            mContext.startService(i);
            loadData("1");
        }

        @Override
        public void onLoadMore() {
            // Builds on mCurrentPage after any rollback. For example, if page 3 came back empty
            // and mCurrentPage fell to 2, the next load-more requests 3 again.
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadData("" + page);
        }
    };

    private void onLoad() {
        // Stops both the refresh and load-more indicators whichever one started the request, and
        // only if the list view exists.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box is unchecked at once and the popup opens instead. The nested
        // setChecked(false) calls re-enter this listener with the box unchecked, so they do
        // nothing.
        switch (buttonView.getId()) {
            case R.id.checkbox_location:
                //location
                if(checkbox_location.isChecked()){
                    checkbox_location.setChecked(false);
                    checkbox_class.setChecked(false);
                    setAllTrade();
                    Utils.setDrwableRight(mContext, R.mipmap.select_up, checkbox_location);
                    locationPopupWindow.show(lins);
                }
                break;
            case R.id.checkbox_class:
                if(checkbox_class.isChecked()){
                    checkbox_location.setChecked(false);
                    checkbox_class.setChecked(false);
                    setAllClass();
                    Utils.setDrwableRight(mContext, R.mipmap.select_up, checkbox_class);
                    classPopupWindow.show(lins);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        LogUtil.e("爆款频道开始onResume");
        // Page-view tracking starts here and ends in onPause, under the same page name.
        MobclickAgent.onPageStart("ItemHotCakeListFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("爆款频道中断onPause");
        MobclickAgent.onPageEnd("ItemHotCakeListFragment");
    }
}
