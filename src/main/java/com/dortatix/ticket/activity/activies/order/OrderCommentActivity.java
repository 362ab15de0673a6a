/*
 * Lets the signed-in user review the goods of one order. onCreate takes the order handed over
 * through LocalData under the key "order" and closes with a toast unless there is a user uid, an
 * order oid and at least one detail line; it then fills an OrderCommentListAdapter with those
 * lines. Submitting sends the adapter's comment list with the order id to OrderService, and the
 * callback closes the screen on success or shows the server message on failure.
 */
package com.dortatix.ticket.activity.activies.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Comment;
import com.dortatix.ticket.activity.models.pojo.Order;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.OrderService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.OrderCommentListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

public class OrderCommentActivity extends BaseActivity{
    public interface AdapterCallBack{
        public void onOrderCancel(String orderNo);
    }
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    ListView mListView;
    private User mUser;
    private Order mOrder;
    private OrderCommentListAdapter mAdapter;
    /**
     * Kept as the activity itself so the callback can resolve string resources.
     */
    private OrderCommentActivity mContext;
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_order_comment_list);
        ButterKnife.bind(this);
        mContext=this;
        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        if(mUser==null||!Utils.notEmpty(mUser.uid)){
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        // LocalData is the only source of the order here, so a missing entry, or one without an
        // oid, ends the screen.
        mOrder = (Order) LocalData.getAndRemove("order");
        if(mOrder==null||!Utils.notEmpty(mOrder.oid)){
            MyToast.show(R.string.error_message_comment_errororder);
            finish();
            return;
        }
        // A null or empty detail list leaves nothing to review, so the screen closes with a
        // no-goods message.
        if (mOrder.detailList==null||mOrder.detailList.size()==0) {
            MyToast.show(R.string.error_message_comment_nogoods);
            finish();
            return;
        }
        initTitleBar();
        mAdapter = new OrderCommentListAdapter(this,mUser);
        mListView.setAdapter(mAdapter);
        mAdapter.setData(mOrder.detailList);
        UIUtils.setEmptyView(mListView,mContext);
    }

    public void initTitleBar(){
        mTitlebar.setTitle(R.string.shopping_title_order_comment);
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
    @OnClick(R.id.btn_submit)
    public void submit(){
        // The comments come from the adapter's own list, so whatever the rows hold at the moment
        // of the tap is what gets sent.
        List<Comment> comments= mAdapter.getmCommentList();
        OrderService.getInstance().commentGoods(mOrder.oid,comments,callback);
    }
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            OrderModel orderModel = (OrderModel) model;
            // On success the screen closes after a "review successful" toast; on failure it stays
            // open so the user can submit again.
            if (orderModel.isSuccess()) {
               MyToast.show("评价成功");
                finish();
            }else{
                MyToast.show(((mContext.getString(R.string.error_message_fail)) + ":"
                        + model.resultMsg));
            }
        }
    };
}
