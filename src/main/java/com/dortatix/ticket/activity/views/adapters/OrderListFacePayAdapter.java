/*
 * Lists face-to-face payment orders; each row shows the merchant, creation date, status and
 * amount, with a cancel button only for the "未支付" status. getView fills the rows and gives each
 * button its position as a tag. A click looks up the order by that position, shows a progress
 * dialog and asks OrderService to cancel it. callbackCancel closes the dialog, then either
 * notifies the callback set by setAdapterCallBack or shows a failure toast.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.order.FacePayOrderListActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderModel;
import com.dortatix.ticket.activity.models.pojo.Order;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.OrderService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;

import java.util.List;

/**
 *
 * 订单列表数据Adapter适配
 *
 */
public class OrderListFacePayAdapter extends BaseAdapter {

    private List<Order> mOrderList;
    private LayoutInflater mInflater;
    private Context mContext;
    private User mUser;
    /**
     * Optional: it is set through setAdapterCallBack and may stay null, in which case a successful
     * cancel gives no notice.
     */
    private FacePayOrderListActivity.AdapterCallBack mCallback;

    public OrderListFacePayAdapter(Context context, User user) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    public void setData(List<Order> orderList) {
        mOrderList = orderList;
        notifyDataSetChanged();
    }

    public void setAdapterCallBack(FacePayOrderListActivity.AdapterCallBack adapterCallBack) {
        mCallback = adapterCallBack;
    }

    @Override
    public int getCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount, or List.get throws.
        return mOrderList == null ? null : mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_facepay_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Order order = (Order)getItem(position);
        if (order != null) {
            holder.merchantView.setText(order.mer_name);
            holder.dateView.setText(order.create_date);
            holder.priceView.setText("￥" + order.amount);

            // The position tag is refreshed on every bind because a recycled row keeps the tag of
            // the order it showed before; the click handler reads this tag back to find the order.
            holder.btnCancel.setTag(position);
            holder.btnCancel.setOnClickListener(listener);

            holder.flagView.setText(order.status);
            // Only a status exactly equal to "未支付" shows the button; any other status, including
            // null, hides it with INVISIBLE, which keeps its space in the row.
            if ("未支付".equals(order.status)) {
                holder.btnCancel.setVisibility(View.VISIBLE);
            }else {
                holder.btnCancel.setVisibility(View.INVISIBLE);
            }
        }

        // Item无法被选中
        convertView.setEnabled(false);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.merchant) TextView merchantView;
        @Bind(R.id.date) TextView dateView;
        @Bind(R.id.flag) TextView flagView;
        @Bind(R.id.price)TextView priceView;
        @Bind(R.id.btn_cancel) Button btnCancel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 取消当面付订单请求回调处理
    private ModelBase.OnResult callbackCancel = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase result) {
            // The progress dialog opened in onClick is closed first, on success and failure alike.
            DialogUtil.cancelProgressDialog();
            // Expects the service to report an OrderModel; any other ModelBase subtype would throw
            // ClassCastException here.
            OrderModel model = (OrderModel) result;
            if (model.isSuccess()) {
                if (mCallback != null) {
                    mCallback.onFacePayOrderCancel();
                }
            } else {
                // The message is the localized fail text, a colon, then the result's resultMsg.
                MyToast.show(mContext.getString(R.string.error_message_fail) +
                        ":" + result.resultMsg);
            }
        }
    };

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Integer set in getView, so the row must have been bound before it can
            // be clicked.
            int position = (Integer) v.getTag();
            Order order = (Order) getItem(position);
            Button btn = (Button)v;
            // The request is sent only while the button shows the btn_order_cancel text.
            if (btn.getText().equals(mContext.getString(R.string.btn_order_cancel))) {
                DialogUtil.showProgressDialog(mContext);
                // order_on identifies the order to cancel; the reply arrives later in
                // callbackCancel.
                OrderService.getInstance().CancelOrder(order.order_on, callbackCancel);
            }
        }
    };

}
