/*
 * Shows the user's shopping cart with pull-to-refresh and load-more, keeps a running total of the
 * selected goods, and hands the selection to the order screen. Each onResume reloads page 1
 * through ShoppingService. callbackQuery then replaces or appends to mCartsGoods, resets the
 * selection and recomputes the total. The current page number lives in the static ShoppingReq.sPn,
 * which loadGoods, callbackQuery and onLoadMore all read or write. Both the adapter's callbacks
 * and selectall() drive totalPrice(), which rebuilds mSelectedCartsGoods and mTotalPrice. buy()
 * stores the selection and total in LocalData before opening ShoppingOrderActivity.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CartsGoodsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.CartsGoods;
import com.dortatix.ticket.activity.models.pojo.ShoppingReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.ShoppingService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.CartsListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingCartsActivity extends BaseActivity {
    private Context mContext;
    private User mUser;
    private CartsListAdapter mAdapter;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    XListView mListView;
    @Bind(R.id.totalprice)
    TextView mTotalpriceView;
    @Bind(R.id.selectall)
    TextView mSelectAllView;
    /**
     * Sum of price times count over the selected goods. totalPrice() rewrites it and buy() resets
     * it to zero.
     */
    private Double mTotalPrice = 0.0;
    /**
     * Holds every page loaded so far; it is cleared only when a page "1" reply arrives.
     */
    private List<CartsGoods> mCartsGoods = new ArrayList<CartsGoods>();
    /**
     * Created on first use in totalPrice(). Holds the selected goods whose memberPrive is
     * non-empty and whose count is above zero.
     */
    private List<CartsGoods> mSelectedCartsGoods;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.setContentView(R.layout.activity_shopping_carts_list);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        initTitleBar();
        // Enables pull-up loading, which reaches onLoadMore in xlistViewListener.
        mListView.setPullLoadEnable(true);
        mAdapter = new CartsListAdapter(ShoppingCartsActivity.this, mUser);
        // 设置购物车列表发生改变后的回调接口
        mAdapter.setAdapterCallBack(adapterCallBack);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final CartsGoods cartsGoods = (CartsGoods) parent.getAdapter().getItem(position);
                // A long press offers a single delete option. Choosing it deletes the entry by
                // CartID, and callbackDel then reloads page 1.
                new AlertDialog.Builder(mContext).setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DialogUtil.showProgressDialog(mContext);
                        ShoppingService.getInstance().delShoppingCar(cartsGoods.CartID, callbackDel);
                    }
                }).create().show();
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CartsGoods cartsGoods = (CartsGoods) parent.getAdapter().getItem(position);
                // Skips positions for which the adapter returns no item.
                if (cartsGoods != null) {
                    Intent intent = new Intent(mContext, ShoppingDetailsActivity.class);
                    intent.putExtra("goodsid", cartsGoods.goodsid);
                    mContext.startActivity(intent);
                }
            }
        });

        // Fills in the total text before any data arrives.
        totalPrice();

        // Keeps the returned empty view so callbackQuery can later remove it or add it back.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume clears previously loaded pages and any selection.
        loadGoods("1");
        Activity parent = getParent();
        // When the screen is hosted inside ShoppingMainActivity, it hides its own title bar and
        // sets the host's title instead.
        if (parent instanceof ShoppingMainActivity) {
            mTitlebar.setVisibility(View.GONE);
            ((ShoppingMainActivity) parent).setTitle(getString(R.string.shopping_title_carts));
        } else {
            mTitlebar.setVisibility(View.VISIBLE);
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_carts);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载列表
     */
    private void loadGoods(String page) {
        DialogUtil.showProgressDialog(this);
        ShoppingReq req = new ShoppingReq();
        req.uid = mUser.uid;
        // sPn is static, not a field of req. callbackQuery reads it back to choose between
        // replacing and appending, and onLoadMore uses it to compute the next page.
        ShoppingReq.sPn = page;
        ShoppingService.getInstance().getShopList(req, callbackQuery);
    }

    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // Stops the refresh and load-more indicators whatever the outcome.
            onLoad();
            CartsGoodsModel cartsModel = (CartsGoodsModel) model;
            if (cartsModel.isSuccess()) {
                List<CartsGoods> cartsGoodsList = cartsModel.getCartsGoodsList();
                if (cartsGoodsList != null) {
                    // Page "1" replaces the list and later pages append. For example, refreshing
                    // after pages 1 and 2 leaves only the new page 1.
                    if ("1".equals(ShoppingReq.sPn)) {
                        mCartsGoods.clear();
                    }
                    mCartsGoods.addAll(cartsGoodsList);
                    mAdapter.setData(mCartsGoods);
                    // New data clears all selections and the select-all state, so the total is
                    // recomputed from scratch.
                    mAdapter.refreshSelectedList();
                    mSelectAllView.setSelected(false);
                    totalPrice();
                }

                // The empty view follows the total count of loaded goods, and this check also runs
                // when the reply's list is null.
                if (mCartsGoods.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }

            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
                if (!"1".equals(ShoppingReq.sPn)) {
                    // Rolls the page back by one so that the next load-more asks for the same page
                    // again. For example, if "3" fails, sPn becomes "2" and onLoadMore requests
                    // "3" again.
                    ShoppingReq.sPn = String.valueOf(Integer.valueOf(ShoppingReq.sPn) - 1);
                }
            }

        }

    };

    private ModelBase.OnResult callbackDel = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                // After a successful delete, the cart reloads from page 1.
                loadGoods("1");
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }

        }
    };

    AdapterCallBack adapterCallBack = new AdapterCallBack() {

        @Override
        public void showTotalPrice() {
            totalPrice();
        }

        @Override
        public void editShoppingCarSuccess(ModelBase modelBase) {
            CartsGoodsModel cartsModel = (CartsGoodsModel) modelBase;
            // Every entry whose CartID equals the reply's cartid gets the new ordercount.
            // giveGoods is replaced only when the reply carries a non-empty list; otherwise the
            // old list stays.
            for (int i = 0; i < mCartsGoods.size(); i++) {
                CartsGoods c = mCartsGoods.get(i);
                if (c.CartID != null && c.CartID.equals(cartsModel.cartid)) {
                    c.ordercount = cartsModel.ordercount;
                    if (null != cartsModel.giveGoods && cartsModel.giveGoods.size() > 0) {
                        c.giveGoods = cartsModel.giveGoods;
                    }
                }
            }

            mAdapter.setData(mCartsGoods);
            totalPrice();
        }

        @Override
        public void onSelectionClick() {
            // Keeps the select-all indicator in step with the adapter's per-row selection.
            if (mAdapter.isAllSelected()) {
                mSelectAllView.setSelected(true);
            } else {
                mSelectAllView.setSelected(false);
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
            // The next page is sPn plus one; for example, "2" leads to loadGoods("3").
            // Integer.valueOf throws if sPn is not numeric.
            int page = Integer.valueOf(ShoppingReq.sPn) + 1;
            loadGoods("" + page);
        }
    };

    @OnClick(R.id.buy)
    public void buy() {
        // Buying needs at least one entry that totalPrice() kept: selected, status not "0",
        // non-empty memberPrive and count above zero.
        if (mSelectedCartsGoods != null && mSelectedCartsGoods.size() > 0) {
            // 缓存选择的商品信息和选中的商品总价
            LocalData.put("goodslist", mSelectedCartsGoods);
            LocalData.put("totalprice", mTotalPrice);

            Intent intent = new Intent(mContext, ShoppingOrderActivity.class);
            startActivity(intent);

            // After the order screen starts, the selection, the select-all state, the total and
            // its text are all cleared here.
            mAdapter.clearAll();
            mSelectAllView.setSelected(false);
            mTotalPrice = 0.0;
            mTotalpriceView.setText("");
        } else {
            MyToast.show(R.string.error_message_order_null_goods);
        }
    }

    @OnClick(R.id.selectall)
    public void selectall() {
        // Flips the indicator, then lets the adapter apply selectAll and recomputes the total.
        if (mSelectAllView.isSelected()) {
            mSelectAllView.setSelected(false);
        } else {
            mSelectAllView.setSelected(true);
        }
        mAdapter.selectAll();
        totalPrice();
    }

    /**
     * 计算选中的商品的总价
     */
    public void totalPrice() {
        if (mSelectedCartsGoods == null) {
            mSelectedCartsGoods = new ArrayList<CartsGoods>();
        }

        mSelectedCartsGoods.clear();
        mTotalPrice = 0.0;
        // Walks the adapter's selection flags by index and reads the item at the same index, so
        // the flags must line up with the adapter's items.
        for (int i = 0; i < mAdapter.getSelectedList().size(); i++) {
            Boolean selectedBool = mAdapter.getSelectedList().get(i);
            if (selectedBool) {
                CartsGoods cartsGoods = (CartsGoods) mAdapter.getItem(i);

                // Goods with status "0" add nothing and are never kept for purchase.
                if (!"0".equals(cartsGoods.status)) {
                    Double itemPrice = 0d;
                    double count = 0;
                    // Example: memberPrive "12.5" and ordercount "3" add 37.5. An empty
                    // memberPrive leaves count at 0, so the item adds nothing and is not kept. An
                    // unparsable price leaves itemPrice at 0 but still keeps the item when its
                    // count is above 0.
                    if (Utils.notEmpty(cartsGoods.memberPrive)) {
                        try {
                            itemPrice = Double.parseDouble(cartsGoods.memberPrive);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // This parse is outside the try, so a non-numeric ordercount throws
                        // NumberFormatException out of totalPrice().
                        count = Integer.parseInt(cartsGoods.ordercount);

                        if (count > 0) {
                            mSelectedCartsGoods.add(cartsGoods);
                        }
                    }

                    mTotalPrice += (itemPrice * count);
                }
            }
        }
        // Formats to two decimals; for example, 37.5 shows as "合计: ￥37.50".
        mTotalpriceView.setText("合计: ￥" + new DecimalFormat("0.00").format(mTotalPrice));
    }

    // 结束列表的刷新和加载更多状态
    private void onLoad() {
        // Does nothing when the list view is not bound.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            // Shows "刚刚" as the last refresh time.
            mListView.setRefreshTime("刚刚");

        }
    }

    /**
     * Callbacks the adapter uses to reach this screen. showTotalPrice recomputes the total,
     * onSelectionClick syncs the select-all state, and editShoppingCarSuccess merges an edited
     * count into mCartsGoods.
     */
    public interface AdapterCallBack {
        void showTotalPrice();

        void onSelectionClick();

        void editShoppingCarSuccess(ModelBase modelBase);
    }
}
