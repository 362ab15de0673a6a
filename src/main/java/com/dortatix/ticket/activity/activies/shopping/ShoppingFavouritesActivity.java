/*
 * Shows the current user's favourite goods in a paged list with pull-to-refresh, load-more, name
 * search, tap-to-open and long-press delete. Every load goes through loadFavourites, which records
 * the requested page in the static GoodsReq.sPn and asks FavouritesService for that page. When the
 * response arrives, callback reads the same counter to decide between replacing and appending.
 * Search, refresh and delete all restart from page 1. Load-more asks for the counter plus one, so
 * the counter must always match the page that was last requested.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.FavouritesModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Favourites;
import com.dortatix.ticket.activity.models.pojo.GoodsReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.FavouritesService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.FavouritesListAdapter;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFavouritesActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.titlebar)
    TitleBarView            mTitlebar;
    @Bind(R.id.list)
    XListView               mListView;
    @Bind(R.id.search)
    ShoppingSearchView              mSearchView;

    private Context         mContext;
    private User            mUser;
    private FavouritesListAdapter mAdapter;
    /**
     * Holds the list built up over all loaded pages and hands it to the adapter; a page 1 response
     * empties it first.
     */
    private List<Favourites> mFavourites = new ArrayList<>();
    /**
     * When this is non-empty it is sent as the goods-name filter with every page request,
     * including load-more, so paging stays within the search results.
     */
    private String          mSearchWords;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // The layout must be set before ButterKnife.bind, because bind looks up the views inside
        // it.
        setContentView(R.layout.activity_shopping_favourites_list);

        ButterKnife.bind(this);

        mContext = this;

        UserModel userModel = UserPersist.getUser();
        mUser = userModel.getUser();

        // With no user or no uid the screen closes and sets up no views, because every request
        // needs the uid as its userid.
        if (    (mUser == null) || (!Utils.notEmpty(mUser.uid))) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
        } else {
            // 初始化标题栏
            initTitleBar();

            loadFavourites("1");

            mSearchView.setSearchViewListener(searchTextListener);
            mSearchView.setSearchCloseListener(searchCloseListener);
            mSearchView.setQueryHint("搜商品");
            mSearchView.clearFocus();

            mListView.setPullLoadEnable(true);
            mAdapter = new FavouritesListAdapter(this,mUser);
            mListView.setAdapter(mAdapter);
            mListView.setXListViewListener(xlistViewListener);
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Declared final so the dialog's click listener can still read its fid after
                    // this method returns.
                    final Favourites favourites = (Favourites) parent.getAdapter().getItem(position);
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setItems(new String[]{"删除"},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog1, int which) {
                                    dialog1.dismiss();
                                    DialogUtil.showProgressDialog(mContext);
                                    FavouritesService.getInstance().delFavorite(favourites.fid,callbackDel);
                                }
                            }).create();
                    dialog.show();
                    // Returning true consumes the long press, so the item click listener does not
                    // also open the details page.
                    return true;
                }
            });
            mListView.setOnItemClickListener(itemClickListener);
            // The empty view is kept so callback can later remove it or add it again as the list
            // changes between empty and non-empty.
            emptyView = UIUtils.addEmptyView(mListView,mContext,null);
        }
    }

    public void initTitleBar() {
        //设置标题
        mTitlebar.setTitle(R.string.shopping_title_favourites);

        //左按钮
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);

        // INVISIBLE hides the right button but keeps its space in the bar.
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * The page is passed as a decimal string and is written to the static GoodsReq.sPn, which all
     * GoodsReq objects share, rather than to sendParams. For example, loadFavourites("3") sets sPn
     * to "3", and callback later treats the result as an appended page.
     */
    private void loadFavourites(String page) {
        DialogUtil.showProgressDialog(this);
        GoodsReq sendParams = new GoodsReq();
        sendParams.userid = mUser.uid;
        GoodsReq.sPn = page;
        if (Utils.notEmpty(mSearchWords)) {
            sendParams.goodsName = mSearchWords;
        }
        FavouritesService.getInstance().getFavList(sendParams, callback);
    }
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Favourites favourites = (Favourites) parent.getAdapter().getItem(position);
            // An item whose favType marks it as taken off sale only shows a toast; any other item
            // opens ShoppingDetailsActivity with its goodsid.
            if ("已下架".equals(favourites.favType)) {
                Toast.makeText(mContext,"该商品已下架",Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(mContext,ShoppingDetailsActivity.class);
                intent.putExtra("goodsid", favourites.goodsid);
                mContext.startActivity(intent);
            }
        }
    };
    /**
     * After a successful delete the list is reloaded from page 1, so the removed item disappears
     * and paging starts over; a failure shows the server's resultMsg.
     */
    private ModelBase.OnResult callbackDel = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            FavouritesModel responceModel = (FavouritesModel) model;
            if (responceModel.isSuccess()) {
                loadFavourites("1");
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // The refresh and load-more indicators are stopped for success and failure alike, so
            // neither is left spinning.
            onLoad();
            FavouritesModel responceModel = (FavouritesModel) model;
            if (responceModel.isSuccess()) {
                List<Favourites> favourites = responceModel.getFavList();
                // When the list is null the current contents are kept, but the empty-view check
                // below still runs.
                if (favourites != null) {
                    // A page-1 response replaces the list and a later page is appended; for
                    // example, a page 1 result of 10 followed by a page 2 result of 5 gives 15
                    // items.
                    if ("1".equals(GoodsReq.sPn)) {
                        mFavourites.clear();
                    }
                    mFavourites.addAll(favourites);
                    mAdapter.setData(mFavourites);
                }

                if (mFavourites.size() > 0) {
                    UIUtils.removeEmptyView(mListView,emptyView);
                } else {
                    UIUtils.addEmptyView(mListView,mContext,emptyView);
                }
            } else {
                // A failed later page steps the counter back so the next load-more asks for it again.
                if (!"1".equals(GoodsReq.sPn)) {
                    // For example, a failed page "3" sets the counter back to "2", so the next
                    // onLoadMore asks for "3" again.
                    GoodsReq.sPn = (Integer.valueOf(GoodsReq.sPn) - 1) + "";
                }
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadFavourites("1");
        }

        @Override
        public void onLoadMore() {
            // The next page comes from the shared counter, so after page 2 has been requested this
            // asks for "3".
            int pn = Integer.valueOf(GoodsReq.sPn);
            pn++;
            loadFavourites(pn+"");
        }
    };
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            // The refresh time gets a fixed label here instead of a formatted clock time.
            mListView.setRefreshTime("刚刚");
        }
    }
    ShoppingSearchView.SearchViewListener searchTextListener = new ShoppingSearchView.SearchViewListener() {
        @Override
        public void onRefreshAutoComplete(String text) {
        }

        @Override
        public void onSearch(String searchText) {
            // The words are stored before the reload so that loadFavourites sends them, and page 1
            // replaces the earlier results.
            mSearchWords = searchText;
            loadFavourites("1");
            mSearchView.clearFocus();
        }
    };
    ShoppingSearchView.SearchCloseListener searchCloseListener = new ShoppingSearchView.SearchCloseListener() {
        @Override
        public void onClose() {
            // The stored words are reset and the list is reloaded from page 1, so the earlier
            // search results are replaced instead of appended to.
            mSearchWords = "";
            loadFavourites("1");
        }
    };
}
