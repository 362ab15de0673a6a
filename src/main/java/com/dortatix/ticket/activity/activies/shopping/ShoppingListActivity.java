/*
 * Shows a paged, searchable list of goods, which the launching intent can narrow by category,
 * activity or merchant. loadGoods builds a request from the current filters, and its callback
 * passes fresh responses to callbackGoods, which replaces or extends mGoodsList and hands it to
 * the adapter. The current page lives in the static GoodsReq.sPn: refresh and search restart at
 * page 1, while load-more reads sPn and asks for the next page. A generation counter keeps only
 * responses to the latest page-1 load and to pages requested after it. Merchant screens get a
 * title-bar menu for details and sharing.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CartsGoodsModel;
import com.dortatix.ticket.activity.models.GoodsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Goods;
import com.dortatix.ticket.activity.models.pojo.GoodsReq;
import com.dortatix.ticket.activity.models.pojo.Merchant;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.ShoppingService;
import com.dortatix.ticket.activity.utils.CryptoUtil;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.ShareUtil;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.PopupMerchantActionListAdapter;
import com.dortatix.ticket.activity.views.adapters.ShoppingListAdapter;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.TabBarView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class ShoppingListActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.tabbar)
    TabBarView mTabbar;
    @Bind(R.id.list)
    XListView mListView;
    @Bind(R.id.layout_search)
    LinearLayout mSearchLayout;
    @Bind(R.id.search)
    ShoppingSearchView mSearchView;

    private List<Goods> mGoodsList = new ArrayList<Goods>();
    private ShoppingListAdapter mAdapter;
    private Context mContext;
    private String mCategoryId;
    private String mSearchWords = "";
    private String mMerchantId;
    private String mMerchantName;
    private String mTitle;

    private PopupWindow mPopupWindow;
    private ListView mPopupListView;

    private Merchant mMerchant;

    private String mActivityId;
    private String mADImageUrl;
    private User mUser;

    // Raised on every page-1 request; responses from an earlier generation are dropped.
    private int mGoodsGeneration;
    // The page of the request whose response is being handled by callbackGoods.
    private String mResponsePage;

    /**
     * The user check runs before any request because loadGoods and showCartsAmount read mUser.uid,
     * and without a uid the screen closes. The intent extras are read before initTitleBar and
     * loadGoods, which use the title, filters and merchant id.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_list);

        ButterKnife.bind(this);
        mContext = this;
        // When this activity is embedded in a parent activity such as a tab host, the parent
        // becomes the context for dialogs, the adapter and started activities.
        if (getParent() != null) {
            mContext = getParent();
        }
        UserModel userModel = UserPersist.getUser();
        mUser = userModel.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        mTitle = getIntent().getStringExtra("titlebar_title");
        mSearchWords = getIntent().getStringExtra("searchWords");
        mCategoryId = getIntent().getStringExtra("categoryId");
        mMerchantId = getIntent().getStringExtra("merchant_id");
        mMerchantName = getIntent().getStringExtra("merchant_name");
        mMerchant = (Merchant) getIntent().getSerializableExtra("merchant");
        mActivityId = getIntent().getStringExtra("activityid");
        mADImageUrl = getIntent().getStringExtra("activity_image_url");

        initTitleBar();

        // onResume runs after onCreate and issues another page-1 load, which raises the
        // generation, so if this response arrives after that the generation check drops it.
        loadGoods("1");

        mSearchView.setSearchViewListener(searchTextListener);
        mSearchView.setSearchCloseListener(searchCloseListener);
        mSearchView.setQueryHint("搜商品");
        mSearchView.clearFocus();

        mSearchLayout.setVisibility(View.GONE);

        mListView.setPullLoadEnable(true);
        // The search bar shows only on the general list, with neither an activity id nor a
        // merchant id. Filtered lists can instead get the ad image header, but only when its URL
        // came in the intent.
        if (!Utils.notEmpty(mActivityId) && !Utils.notEmpty(mMerchantId)) {
            mSearchLayout.setVisibility(View.VISIBLE);
        } else {
            //如果有活动广告图，则显示图片
            if (Utils.notEmpty(mADImageUrl)) {
                addAdsHeaderToListView();
            }
        }

        mAdapter = new ShoppingListAdapter(mContext, mUser);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);
        mListView.setXListViewListener(xlistViewListener);
        // emptyView is kept so callbackGoods can remove or re-add this same placeholder.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
    }

    /**
     * The right menu button is wired up in every case, but it is visible only when a merchant id
     * was passed. INVISIBLE keeps its space in the title bar.
     */
    public void initTitleBar() {
        if (Utils.notEmpty(mTitle)) {
            mTitlebar.setTitle(mTitle);
        } else {
            mTitlebar.setTitle(R.string.shopping_title_goods);
        }
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);

        if (Utils.notEmpty(mMerchantId)) {
            mTitlebar.setRightBtnVisiable(View.VISIBLE);
        } else {
            mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        }
        mTitlebar.setRightBtnRes(R.mipmap.icon_more);
        mTitlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The popup and its list are built once, on first use, and then reused. The size is in dp
     * scaled by density, with 0.5 added for rounding: at density 2.0 the width is (int) 140.5 =
     * 140 px and the height 150 px. The item listener is set again on every show and picks the
     * action by the item's text, so these labels must match the checks below.
     */
    private void showPopupWindow(View view) {
        List<String> strList = new ArrayList<String>();
        strList.add("关于本店");
        strList.add("分享本店");

        if (mPopupWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = (View) mLayoutInflater.inflate(R.layout.popup_merchant_list, null);
            mPopupListView = (ListView) popupView.findViewById(R.id.list);

            PopupMerchantActionListAdapter groupAdapter = new PopupMerchantActionListAdapter(mContext);
            mPopupListView.setAdapter(groupAdapter);
            groupAdapter.setData(strList);
            mPopupWindow = new PopupWindow(popupView, (int) (Utils.getScreenDensity(mContext) * 70 + 0.5f), (int) (Utils.getScreenDensity(mContext) * 75 + 0.5f));
        }

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The background drawable lets the focusable, outside-touchable popup close when the user
        // touches outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int xPos = 4;
        int yOffset = 4;

        mPopupWindow.showAsDropDown(view, xPos, yOffset);

        mPopupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                if ("分享本店".equals(item)) {
                    share();
                } else if ("关于本店".equals(item)) {
                    Intent intent = new Intent(mContext, MerchantDetailsActivity.class);
                    intent.putExtra("merchant", mMerchant);
                    intent.putExtra("merchant_id", mMerchantId);
                    startActivity(intent);
                }
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Adds a full-width image header, tagged with its URL, and asks the API to load mADImageUrl
     * into it at screen width. Across onCreate and callbackGoods this runs at most once, because
     * callbackGoods adds a header only while mADImageUrl is still empty, and it fills that field
     * before adding.
     */
    public void addAdsHeaderToListView() {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(mContext);
        imageView.setTag(mADImageUrl);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding(0, 0, 0, 20);
        mListView.addHeaderView(imageView);

        MyProjectApi myApiInstance = MyProjectApi.getInstance();
        myApiInstance.diaplayImage(mADImageUrl, imageView, Utils.getScreenWidth(mContext), 0);
    }

    /**
     * Each time the screen returns, this refreshes the cart badge and reloads from page 1. When
     * that response lands it replaces any goods gathered by earlier load-more pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        showCartsAmount();
        loadGoods("1");
    }

    /**
     * 显示购物车商品数量
     */
    private void showCartsAmount() {
        // The badge changes only on a successful response with a non-empty count; otherwise it
        // keeps its old value. The callback also cancels any progress dialog shown through
        // DialogUtil.
        ModelBase.OnResult callback = new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                DialogUtil.cancelProgressDialog();

                CartsGoodsModel response = (CartsGoodsModel) model;
                if (response.isSuccess()) {
                    String shopNum = response.shopNum;
                    if (Utils.notEmpty(shopNum)) {
                        mTabbar.setCartsAmount(shopNum);
                    }
                }
            }
        };
        //调用接口
        ShoppingService.getInstance().getShopNum(mUser.uid, callback);
    }

    /**
     * The page is stored in the static GoodsReq.sPn, which onLoadMore reads back; the callback is
     * handed the page of its own request.
     * Filters are set only when non-empty, so "" means no filter.
     */
    private void loadGoods(String page) {
        DialogUtil.showProgressDialog(mContext);
        GoodsReq goodsReq = new GoodsReq();
        goodsReq.userid = mUser.uid;
        // sPn is written before the request is sent, so it already holds the requested page even
        // if the response is later dropped or fails.
        GoodsReq.sPn = page;
        if (Utils.notEmpty(mCategoryId)) {
            goodsReq.gcId = mCategoryId;
        }
        if (Utils.notEmpty(mSearchWords)) {
            goodsReq.goodsName = mSearchWords;
        }
        if (Utils.notEmpty(mActivityId)) {
            goodsReq.aid = mActivityId;
        }
        if (Utils.notEmpty(mMerchantId)) {
            goodsReq.mid = mMerchantId;
        }

        // The city is read on every call, so a city changed elsewhere applies to the next load.
        goodsReq.cityName = UserPersist.getUserCity();

        final String requestPage = page;
        // Only page-1 loads start a new generation, and later pages share the generation of the
        // page-1 load before them. Example: a refresh makes generation 5 and load-more for page 2
        // also captures 5. A search made before page 2 answers makes generation 6, so the page-2
        // response is ignored.
        if ("1".equals(page)) {
            mGoodsGeneration++;
        }
        final int generation = mGoodsGeneration;
        GoodsService.getInstance().getGoodsList(goodsReq, new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (generation != mGoodsGeneration) {
                    return;
                }
                // This must be set before the call below, because callbackGoods reads it rather
                // than GoodsReq.sPn, which a newer request may already have changed.
                mResponsePage = requestPage;
                callbackGoods.OnListener(model);
            }
        });
    }

    /**
     * Handles each accepted goods response. It first stops the progress dialog and both list
     * indicators, then changes data only on success. A success with a null list leaves mGoodsList
     * as it was but still updates the empty view.
     */
    private ModelBase.OnResult callbackGoods = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {

            DialogUtil.cancelProgressDialog();

            onLoad();

            GoodsModel response = (GoodsModel) model;
            if (response.isSuccess()) {
                List<Goods> dataGoodsList = response.getGoodsList();
                if (dataGoodsList != null) {
                    // mResponsePage holds the page of the request this response answers. "1"
                    // replaces the list; any other page appends to it.
                    if ("1".equals(mResponsePage)) {
                        mGoodsList.clear();
                    }
                    mGoodsList.addAll(dataGoodsList);

                    mAdapter.setData(mGoodsList);
                }

                // The placeholder follows the list's size after the update: an empty first page
                // shows it, while an empty later page leaves the goods already loaded visible.
                if (mGoodsList.size() > 0)
                    UIUtils.removeEmptyView(mListView, emptyView);
                else
                    UIUtils.addEmptyView(mListView, mContext, emptyView);

                //如果商品列表返回了活动广告图，则显示图片（仅在商品列表首次获得数据时添加广告图）
                if (!Utils.notEmpty(mADImageUrl) && Utils.notEmpty(response.getActivityImgUrl())) {
                    mADImageUrl = response.getActivityImgUrl();
                    addAdsHeaderToListView();
                }
            } else {
                // A failed later page steps the counter back so the next load-more asks for it again.
                if (!"1".equals(mResponsePage)) {
                    // Example: load-more for page 3 fails, so sPn goes from "3" to "2", and the
                    // next onLoadMore asks for "3" again.
                    GoodsReq.sPn = (Integer.valueOf(mResponsePage) - 1) + "";
                }
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }

        }
    };

    /**
     * The position is resolved through the parent's adapter, which counts header rows. A null
     * item, such as the one returned for a header added without data, opens nothing.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Goods goods = (Goods) parent.getAdapter().getItem(position);
            if (goods != null) {
                Intent intent = new Intent(mContext, ShoppingDetailsActivity.class);
                intent.putExtra("goodsid", goods.gid);
                mContext.startActivity(intent);
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            loadGoods("1");
        }

        @Override
        public void onLoadMore() {
            // sPn holds the last requested page, so with sPn at "2" this asks for "3". sPn must
            // hold a decimal number here, or Integer.valueOf throws.
            int page = Integer.valueOf(GoodsReq.sPn);
            loadGoods("" + (page + 1));
        }
    };

    /**
     * Stops both the refresh and the load-more indicator, whichever one started the request, and
     * stamps the refresh-time label. It does nothing when the list view is not bound.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }


    ShoppingSearchView.SearchViewListener searchTextListener = new ShoppingSearchView.SearchViewListener() {

        @Override
        public void onRefreshAutoComplete(String text) {
        }

        // A new search restarts at page 1 with the typed text as the name filter, and its response
        // replaces the current list.
        @Override
        public void onSearch(String text) {
            mSearchWords = text;
            loadGoods("1");
            mSearchView.clearFocus();
        }

    };
    ShoppingSearchView.SearchCloseListener searchCloseListener = new ShoppingSearchView.SearchCloseListener() {

        @Override
        public void onClose() {
            // The empty string removes the name filter, so this reload shows the unfiltered list
            // from page 1.
            mSearchWords = "";
            loadGoods("1");

        }

    };

    /**
     * The merchant id and name come from the intent extras; when an extra is blank and a Merchant
     * object was passed, its fields are used instead. The user id and merchant id, joined by a
     * colon, are encrypted, placed between ￥ marks in the text and passed to ShareUtil. Nothing is
     * shared when mUser is null.
     */
    public void share() {

        String merchantID = mMerchantId;
        String merchantName = mMerchantName;
        if (mMerchant != null) {
            if (!Utils.notEmpty(merchantID)) {
                merchantID = mMerchant.merchant_id;
            }
            if (!Utils.notEmpty(merchantName)) {
                merchantName = mMerchant.shop_name;
            }
        }

        if (mUser != null) {
            String sharepwd = mUser.uid + ":" + merchantID;
            String encryptSharepwd = "";
            try {
                encryptSharepwd = CryptoUtil.encryptWithPadding(sharepwd, "KEY_HERE");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String shareText = "复制这条信息，打开手机" + MyApplication.getContext().getString(R.string.app_name) + "即可看到【" + merchantName + "】￥" + encryptSharepwd + "￥票口令";
            ShareUtil.share(mContext, shareText);
        }
    }

}
