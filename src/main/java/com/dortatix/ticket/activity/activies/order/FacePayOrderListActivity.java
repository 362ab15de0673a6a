/*
 * Shows a paged, pull-to-refresh list of the signed-in user's face-pay orders. onResume, pull-down
 * refresh and an order cancel reported by the adapter each load page one, while load-more asks for
 * the page after the one held in FacePayOrderReq.sPageNo. Every response reaches one callback,
 * which stops the list's pull indicators, replaces the rows on page one or appends them on later
 * pages, and shows or hides the empty view.
 */
package com.dortatix.ticket.activity.activies.order;

import android.content.Context;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.FacePayOrderReq;
import com.dortatix.ticket.activity.models.pojo.Order;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.OrderService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.OrderListFacePayAdapter;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class FacePayOrderListActivity extends BaseActivity {
    /**
     * Lets the adapter ask this activity to reload after a face-pay order is cancelled.
     */
    public interface AdapterCallBack {
        public void onFacePayOrderCancel();
    }

    @Bind(R.id.list)
    XListView mListView;
    private Context mContext;
    private User mUser;
    /**
     * Rows gathered across pages; cleared only when a successful page-one response carries a
     * non-null list, then handed whole to the adapter.
     */
    private List<Order> mOrders = new ArrayList<Order>();
    private OrderListFacePayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_order_facepay_list);
        ButterKnife.bind(this);

        mContext = this;
        // When this screen runs as a tab, the parent activity becomes the context given to the
        // adapter, the empty view and the error-message lookup.
        if (getParent() != null) {
            mContext = getParent();
        }
        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // A request needs a non-empty uid, so without one the screen closes before any list
        // wiring.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        mListView.setPullLoadEnable(true);
        mAdapter = new OrderListFacePayAdapter(mContext, mUser);
        mAdapter.setAdapterCallBack(adapterCallBack);

        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        // The returned empty view is kept so later responses remove or re-add this same instance.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is reloaded from page one each time it
        // becomes visible.
        loadFacePayOrders("1");
    }

    private void loadFacePayOrders(String pageNo) {
        FacePayOrderReq req = new FacePayOrderReq();
        req.uid = mUser.uid;
        // The page number is kept in a static field on FacePayOrderReq, not on req. The callback
        // and onLoadMore read it back later, so it holds the last page requested, stepped back
        // by one when a later page fails.
        FacePayOrderReq.sPageNo = pageNo;
        OrderService.getInstance().facePayOrderList(req, callback);
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // The pull indicators are stopped before success is checked, so they stop on failure
            // too.
            onLoad();
            OrderModel orderModel = (OrderModel) model;
            if (orderModel.isSuccess()) {
                List<Order> orderList = orderModel.getOrderList();
                if (orderList != null) {
                    // Page one replaces the rows: after pages 1 and 2 have loaded, a refresh sets
                    // sPageNo to "1", so the old rows are cleared before the new ones are added.
                    if ("1".equals(FacePayOrderReq.sPageNo)) {
                        mOrders.clear();
                    }
                    mOrders.addAll(orderModel.getOrderList());
                }
                mAdapter.setData(mOrders);

                if (mOrders.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            } else {
                // A failed later page is stepped back so the next load-more asks for it again.
                if (!"1".equals(FacePayOrderReq.sPageNo)) {
                    FacePayOrderReq.sPageNo =
                            String.valueOf(Integer.valueOf(FacePayOrderReq.sPageNo).intValue() - 1);
                }
                MyToast.show(
                        mContext.getString(R.string.error_message_fail) + ":"
                                + model.resultMsg);
            }
        }
    };
    AdapterCallBack adapterCallBack = new AdapterCallBack() {
        @Override
        public void onFacePayOrderCancel() {
            loadFacePayOrders("1");
        }
    };
    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        /**
         * 刷新数据，再最上面
         */
        @Override
        public void onRefresh() {
            loadFacePayOrders("1");
        }

        /**
         * 加载下一页，再最末尾
         */
        @Override
        public void onLoadMore() {
            // The next page is one past the stored page: with sPageNo "2" this requests "3", and
            // if "3" fails the callback steps sPageNo back to "2".
            int curPage = Integer.valueOf(FacePayOrderReq.sPageNo).intValue() + 1;
            loadFacePayOrders(curPage + "");
        }
    };

    /**
     * Resets both pull indicators and stamps the header time as "just now"; skipped when the list
     * is not bound.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }
}
