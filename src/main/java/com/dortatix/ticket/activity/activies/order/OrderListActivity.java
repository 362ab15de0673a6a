/*
 * Shows the user's orders in a pull-to-refresh list filtered by a status code, with an optional
 * share button. Every load goes through loadOrders, which records the page and hands the shared
 * callback to OrderService. The callback then replaces or extends mOrders, feeds the adapter and
 * decides whether the share icon is shown. Refresh, resume, the status popup and the adapter's
 * cancel notice restart at page 1, while load-more asks for the page after mCurrentPage. Sharing
 * reads the shareinfo kept from the last successful response, so it does nothing until one has
 * arrived.
 */
package com.dortatix.ticket.activity.activies.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.interfaces.InterfaceOrder;
import com.dortatix.ticket.activity.models.Imageback;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderBean;
import com.dortatix.ticket.activity.models.OrderListModel;
import com.dortatix.ticket.activity.models.OrderModel;
import com.dortatix.ticket.activity.models.PaySucessShareInfo;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.OrderService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.SDUtils;
import com.dortatix.ticket.activity.utils.ShareUtil;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.OrderListAdapter;
import com.dortatix.ticket.activity.views.widgets.popupwindow.OrderPopupWindow;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    @Bind(R.id.list)
    XListView mListView;
    @Bind(R.id.select_tv)
    TextView select_tv;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    private Context mContext;
    /**
     * Status code sent with each request and passed to the adapter; onCreate sets it to empty
     * before the first load.
     */
    private String mCurrentStatus = "0";
    private OrderListAdapter mAdapter;
    private List<OrderBean> mOrders = new ArrayList<OrderBean>();
    /**
     * Page of the latest request, stepped back by one when a later page fails, kept as a string.
     * The callback clears the list only when it is "1", and load-more parses it to get the next
     * page.
     */
    private String mCurrentPage = "1";
    private OrderPopupWindow orderPopupwindow;
    private PaySucessShareInfo shareinfo;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        mContext = this;
        // When the activity is hosted inside a parent activity, the parent becomes the context
        // used for the adapter, the empty view and the order requests.
        if (this.getParent() != null) {
            this.mContext = this.getParent();
        }
        mCurrentStatus = "";
        mListView.setPullLoadEnable(true);
        mAdapter = new OrderListAdapter(mContext);
        mAdapter.setAdapterCallBack(adapterCallBack);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        // The returned empty view is kept so that the callback can remove it or re-add the same
        // instance.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
        initPopuwindow();

    }

    private void initPopuwindow() {
        orderPopupwindow = new OrderPopupWindow(OrderListActivity.this);
        // Each outcome picked in the popup writes its label into select_tv, closes the popup,
        // stores the matching status code and reloads page 1 for that code.
        orderPopupwindow.setInterfaceOrder(new InterfaceOrder() {
            @Override
            public void onPaySueecss() {
                select_tv.setText("消费成功");
                orderPopupwindow.dismiss();
                mCurrentStatus = "2";
                loadOrders(mCurrentStatus, "1");
            }

            @Override
            public void onCancle() {
                select_tv.setText("已取消");
                orderPopupwindow.dismiss();
                mCurrentStatus = "4";
                loadOrders(mCurrentStatus, "1");
            }

            @Override
            public void onRefundSueecss() {
                select_tv.setText("退款成功");
                orderPopupwindow.dismiss();
                mCurrentStatus = "6";
                loadOrders(mCurrentStatus, "1");
            }
        });
    }

    @OnClick(R.id.select_tv)
    public void selectOrder() {
        if (orderPopupwindow.isShowing()) {
            orderPopupwindow.dismiss();
        } else {
            orderPopupwindow.show(select_tv);
        }
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // With an icon URL, the image is fetched first and sharing continues in back.onBack;
        // without one, it shares straight away with the bundled launcher icon.
        if (shareinfo != null) {
            if (!TextUtils.isEmpty(shareinfo.shareicon)) {
                MyProjectApi.getInstance().diaplayImageShare(shareinfo.shareicon, 0, 0, back);
            } else {
                shareUrl();
            }
        }
    }
    private void shareUrl() {
        // Copies the launcher icon to storage and shares it with tag 2, the same tag that
        // back.onBack uses for its fallback image.
        String  shop_pic = SDUtils.copyToSD(mContext, R.mipmap.ic_launcher, "new_logo.png");
        int tag=2;
        shareUrl(shop_pic,tag);
    }

    private void shareUrl(String shop_pic,int imgtag) {
        String shareTitle="";
        String sharecontent="";
        String shareurl="";

        // Title, content and link each fall back to a fixed default when the server left them
        // empty.
        if (TextUtils.isEmpty(shareinfo.sharetitle)) {
            shareTitle = "示例";
        }else{
            shareTitle = shareinfo.sharetitle;
        }

        if (TextUtils.isEmpty(shareinfo.sharecontent)) {
            sharecontent = "示例消费每单都返现金";
        }else{
            sharecontent = shareinfo.sharecontent;
        }

        if (!TextUtils.isEmpty(shareinfo.shareurl)) {
            shareurl = shareinfo.shareurl;
        }else{
            shareurl = "http://m.shop-app.example/app.html";
        }

        ShareUtil.share(this, shareTitle,sharecontent,"", shareurl, shop_pic,imgtag);
    }






    private void loadOrders(String status, String page) {
        // The page is stored before the request so that the callback can tell a fresh first page
        // from an appended one.
        mCurrentPage = page;
        OrderService.getInstance().userOrderList(mContext, page, status, callback);
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {

            // The progress dialog and the list's refresh and load-more indicators are stopped
            // whether or not the request succeeded.
            DialogUtil.cancelProgressDialog();
            onLoad();
            if (model.isSuccess()) {
                OrderListModel orderListModel = (OrderListModel) model;
                if (orderListModel != null && orderListModel.getData() != null) {
                    OrderModel orderModel = orderListModel.getData();
                    if (orderModel != null) {
                        List<OrderBean> orderList = orderModel.getOrderlist();
                        if (orderList != null) {
                            // A first page replaces the list and any later page is appended, so
                            // pages 1 and 2 of 10 orders each leave 20 rows.
                            if ("1".equals(mCurrentPage)) {
                                mOrders.clear();
                            }
                            mOrders.addAll(orderList);
                        }

                        mAdapter.setData(mOrders, mCurrentStatus);
                        // The empty view comes back whenever the list ends up empty, including
                        // when a successful response carried no order list.
                        if (mOrders.size() > 0) {
                            UIUtils.removeEmptyView(mListView, emptyView);
                        } else {
                            UIUtils.addEmptyView(mListView, mContext, emptyView);
                        }
                    }
                    if (orderModel.getShareinfo() != null) {
                        // The share icon shows only when an image URL is present and shareflag is
                        // exactly "1"; the list's bottom margin is then 130, and it returns to 0
                        // when the icon is hidden.
                        if (Utils.notEmpty(orderModel.getShareinfo().shareimg) && Utils.notEmpty(orderModel.getShareinfo().shareflag) && orderModel.getShareinfo().shareflag.equals("1")) {
                            iv_share.setVisibility(View.VISIBLE);
                            Utils.setMagin(mListView,0,0,0,130);
                            MyProjectApi.getInstance().setGlideImg(mContext,orderModel.getShareinfo().shareimg,iv_share, R.mipmap.share,5.77);
                        }else{
                            Utils.setMagin(mListView,0,0,0,0);
                            iv_share.setVisibility(View.GONE);
                        }
                        // The info is stored even when the icon is hidden, so share() always reads
                        // the latest response's values.
                        shareinfo = orderModel.getShareinfo();
                    }
                }
            } else {
                // A failed later page steps the page back, so the next load-more asks for the same
                // page again: failing on page 3 leaves "2", and load-more then requests 3.
                if (!"1".equals(mCurrentPage)) {
                    mCurrentPage = "" + (Integer.valueOf(mCurrentPage) - 1);
                }
                MyToast.show(model.resultMsg);
            }
        }
    };

    //订单取消成功后的回调 （跳到刷新）
    AdapterCallBack adapterCallBack = new AdapterCallBack() {
        // The adapter reports the status to show after a cancel; page 1 for that status is
        // requested, and the status is then kept for later loads and for the adapter.
        @Override
        public void onOrderCancel(String currentStatus) {
            loadOrders(currentStatus, "1");
            mCurrentStatus = currentStatus;
        }
    };

    public interface AdapterCallBack {

        void onOrderCancel(String currentStatus);
    }

    XListView.IXListViewListener
            xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadOrders(mCurrentStatus, "1");
        }

        @Override
        public void onLoadMore() {
            // The next page is derived from the last one requested: after page 2, load-more asks
            // for "3".
            int page = Integer.valueOf(mCurrentPage);
            page = page + 1;
            loadOrders(mCurrentStatus, "" + page);
        }
    };

    /**
     * Runs at the start of every response so that both pull gestures end, and it sets the header's
     * refresh time to a fixed label.
     */
    private void onLoad() {
        if (null != mListView) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    @Override
    public void onResume() {
        // Each return to the screen reloads page 1 with the current status, which is also what
        // loads the list on first open.
        super.onResume();
        MobclickAgent.onPageStart("OrderListActivity");
        MobclickAgent.onResume(this);
        loadOrders(mCurrentStatus, "1");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderListActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Receives the result of fetching the share icon: on success the remote icon is shared with
     * tag 1, otherwise the local launcher copy is shared with tag 2.
     */
    public Imageback.image_back back = new Imageback.image_back() {
        @Override
        public void onBack(boolean isBack) {
            int tag=1;
            String shop_pic="";
            if (isBack) {
               shop_pic = shareinfo.shareicon;
                tag = 1;
            } else {
                shop_pic = SDUtils.copyToSD(mContext, R.mipmap.ic_launcher, "new_logo.png");
                tag = 2;
            }
            shareUrl(shop_pic,tag);
        }
    };

}
