/*
 * A shop-search screen that fills a pull-to-refresh list with merchant search results one page at
 * a time and opens a merchant's detail when a row is tapped. loadMerchants stores the requested
 * page in mCurrentPage and sends the request. callbackMerchant then reads that same value to
 * decide whether to replace the list or append to it, and steps it back when a later page is empty
 * or fails. Refresh and each new search restart at page "1", while load-more asks for the page
 * after mCurrentPage. Search words arrive from the launching intent or the search box and are kept
 * URL-encoded as UTF-8 in mSearchWords.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.BaseMerchantBean;
import com.dortatix.ticket.activity.models.BaseMerchantModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.SearchReq;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ItemSearchListAdapter;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShoppingMerchantListActivity extends BaseActivity{

    /**
     * Either this activity or, when it runs inside a parent activity, that parent. It is used for
     * the adapter, the location lookup, the empty view and navigation.
     */
    private Context mContext;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    private String mTitle;
    @Bind(R.id.list)
    XListView mListView;
    @Bind(R.id.search)
    ShoppingSearchView mSearchView;

    private ItemSearchListAdapter mAdapter;
    /**
     * Holds every page loaded so far. The callback clears it whenever page 1 comes back, and the
     * adapter is handed this same list each time.
     */
    private List<BaseMerchantBean> mMerchantList = new ArrayList<BaseMerchantBean>();
    /**
     * URL-encoded keyword, for example "a b" becomes "a+b". An empty value means no keyword is put
     * on the request.
     */
    private String mSearchWords = "";
    /**
     * The page number is kept as a string because it is copied straight into req.pageNo;
     * arithmetic on it goes through Integer.valueOf.
     */
    private String mCurrentPage = "1";       //  当前所在页

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_merchant_list);
        ButterKnife.bind(this);

        mContext = this;
        if(getParent() != null){
            mContext = getParent();
        }

        mTitle = getIntent().getStringExtra("titlebar_title");
        // The raw, unencoded words are kept in a local variable so the search box can display them
        // below, while mSearchWords receives the encoded form.
        String mSearchWordsGBK = getIntent().getStringExtra("searchWords");
        if(Utils.notEmpty(mSearchWordsGBK)){
            try {
                // If encoding throws, mSearchWords stays "". UTF-8 is a charset every Java
                // platform must support.
                String encodedWords = URLEncoder.encode(mSearchWordsGBK, "utf-8");
                mSearchWords = encodedWords;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else{
            mSearchWords = "";
        }

        initTitleBar();

        mSearchView.setSearchViewListener(searchTextListener);
        mSearchView.setSearchCloseListener(searchCloseListener);
        if(Utils.notEmpty(mSearchWordsGBK)){
            mSearchView.setQueryText(mSearchWordsGBK);
        }
        mSearchView.setQueryHint("搜店铺");
        mSearchView.setQueryBackground(R.drawable.bg_search_edittext_gray);
        // Clearing focus keeps the search box from taking input focus as soon as the screen opens.
        mSearchView.clearFocus();

        // Enables the list footer that triggers onLoadMore.
        mListView.setPullLoadEnable(true);
        mAdapter = new ItemSearchListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);
        mListView.setXListViewListener(xlistViewListener);
        // Page 1 is requested right away. The empty view returned on the next line is kept in
        // emptyView, which the callback removes or re-adds depending on how many merchants are
        // held.
        loadMerchants("1");
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
    }

    /**
     * Uses the intent's title when it is non-empty and otherwise a fixed default. The left button
     * closes the screen, and the right button is hidden but keeps its space.
     */
    public void initTitleBar(){
        if(Utils.notEmpty(mTitle)){
            mTitlebar.setTitle(mTitle);
        }else{
            mTitlebar.setTitle("附近的店");
        }
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound to btn_back by the view binder, which wraps it in a debouncing click listener.
     */
    @OnClick(R.id.btn_back)
    public void goBack(){
        finish();
    }

    /**
     * Handles every page response. It first stops both the refresh and the load-more indicators so
     * neither keeps spinning, whatever the outcome.
     */
    private ModelBase.OnResult callbackMerchant = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();

            // The cast assumes getSearchList always delivers a BaseMerchantModel.
            BaseMerchantModel goodsModel = (BaseMerchantModel) model;
            if(goodsModel.isSuccess()){
                List<BaseMerchantBean> merchantList = goodsModel.getData();
                if (null != merchantList) {
                    // mCurrentPage still holds the page that loadMerchants requested, so this
                    // tells whether the reply replaces the list or extends it.
                    boolean firstPage = "1".equals(mCurrentPage);
                    if (firstPage) {
                        mMerchantList.clear();
                    }
                    // An empty page 1 adds nothing and shows no toast; the empty-view check below
                    // then shows the empty state.
                    if (merchantList.size() > 0) {
                        mMerchantList.addAll(merchantList);
                    } else {
                        // An empty page above 1 steps the counter back. Example: page "3" comes
                        // back empty, the counter becomes "2", and the next load-more asks for 3
                        // again. An empty page 2 sets the counter back to 1.
                        if (Integer.valueOf(mCurrentPage) > 1) {
                            mCurrentPage = "" + (Integer.valueOf(mCurrentPage) - 1);
                            MyToast.show("没有更多数据！");
                        }
                    }
                    mAdapter.setData(mMerchantList);
                    if (firstPage) {
                        // Only page 1 invalidates the list and scrolls back to the top. Appending
                        // a later page leaves the scroll position where it was.
                        mAdapter.notifyDataSetInvalidated();
                        mListView.setSelection(0);
                    }
                }

                // The empty view depends on the total held across all pages, not on this page
                // alone, and this check also runs when the data list is null.
                if (mMerchantList.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    LogUtil.e("mSearchEmptyView==emptyView");
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            }else{
                // On failure the list is left untouched, a later page steps the counter back so the
                // next load-more asks for it again, and the server message is shown.
                if (Integer.valueOf(mCurrentPage) > 1) {
                    mCurrentPage = "" + (Integer.valueOf(mCurrentPage) - 1);
                }
                // The server's message is shown for every failure, including a failure of page 1.
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * 请求下载商户列表数据
     * @param page
     */
    private void loadMerchants(String page){
        // The page is recorded before the request goes out because the callback reads it to choose
        // between replacing and appending.
        mCurrentPage = page;
        LogUtil.e("mCurrentPage===" + mCurrentPage);

        SearchReq req = new SearchReq();
        req.userId = UserPersist.getUserInfo().getUid();
        Location location = LocationHelper.getLocation(mContext);
        // A latitude of exactly 0 counts as having no location. Both lat and lng test the
        // latitude, so a fix at latitude 0 sends both as empty, whatever the longitude.
        if(location.getLatitude() == 0){
            req.lat = "";
        }else{
            req.lat = "" + location.getLatitude();
        }
        if(location.getLatitude() == 0){
            req.lng = "";
        }else{
            req.lng = "" + location.getLongitude();
        }
        req.area = UserPersist.getUserCityId();
        req.pageNo = page;
        // With no search words the keyword field is not assigned and keeps whatever SearchReq
        // starts with.
        if(Utils.notEmpty(mSearchWords)){
            req.keyword = mSearchWords;
        }
        // The reply comes back through callbackMerchant.
        GoodsService.getInstance().getSearchList(req, callbackMerchant);
    }


    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadMerchants("1");
        }

        @Override
        public void onLoadMore() {
            // Requests the page after the current one, so current "2" loads "3". Because the
            // callback steps back on an empty or failed page, repeated load-more at the end asks
            // for the same page again.
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadMerchants("" + page);
        }
    };

    /**
     * Ends both the refresh and load-more animations and sets the refresh-time label. The null
     * check lets it run even if the list view is not bound.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reading the item through parent.getAdapter() instead of mAdapter keeps the position
            // consistent with the list's own adapter, which counts any header rows. A header or
            // footer row can give null, hence the check below.
            BaseMerchantBean merchant = (BaseMerchantBean) parent.getAdapter().getItem(position);
            if(null != merchant) {
                // The two empty strings fill the channel and trailing arguments; the merchant's
                // distance is passed through.
                NaviJump.gotoMerOrWritDetailIdTag(mContext,
                        merchant.said, merchant.consumeTag, merchant.textTag, merchant.rtype, "", merchant.distance, "");
            }
        }
    };

    ShoppingSearchView.SearchViewListener searchTextListener = new ShoppingSearchView.SearchViewListener() {
        @Override
        public void onRefreshAutoComplete(String text) {

        }

        @Override
        public void onSearch(String text) {
            // A non-empty query is encoded, reloaded from page 1 and saved to history in its raw
            // form. An empty query only shows a toast and leaves the list unchanged.
            if(Utils.notEmpty(text)){
                try {
                    String encodedWords = URLEncoder.encode(text, "utf-8");
                    mSearchWords = encodedWords;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // If encoding failed, this reload reuses the previous keyword, because
                // mSearchWords was not changed.
                loadMerchants("1");
                mSearchView.clearFocus();
                UIUtils.persistHistory(text);
            }else{
                MyToast.show("搜索内容不能为空");
            }
        }
    };

    ShoppingSearchView.SearchCloseListener searchCloseListener = new ShoppingSearchView.SearchCloseListener() {
        @Override
        public void onClose() {
            // Closing the search box leaves the screen altogether.
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause so the analytics count
        // only the time this screen is in front.
        MobclickAgent.onPageStart("ShoppingMerchantListActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShoppingMerchantListActivity");
        MobclickAgent.onPause(this);
    }
}
