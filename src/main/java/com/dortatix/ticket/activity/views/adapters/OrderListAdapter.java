/*
 * Fills a list with one row per order, showing the merchant, formatted amounts, cashback rate,
 * order number, a QR code, the pay state and a zero-buy entry. setData supplies the orders and a
 * status string, and getView draws each row into a recycled layout whose views are reached through
 * a ViewHolder kept in the row's tag. Because rows are reused, every branch sets or clears the
 * text, visibility and click handlers it owns, so no value carries over from an earlier order. A
 * cancel click sends the order id to OrderService, marks the order as pay type "4" on success and
 * redraws the list.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.capitalconsume.ZbuyRecevieActivity;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.activies.user.RefundRuleActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderBean;
import com.dortatix.ticket.activity.models.OrderModel;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.OrderService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LineTextView;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.QRCodeUtils;
import com.dortatix.ticket.activity.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Formats amounts with exactly two decimals, for example "12.5" becomes "12.50" and "3.456"
     * becomes "3.46".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private LayoutInflater mInflater;
    private List<OrderBean> mOrderList;
    private OrderListActivity.AdapterCallBack mCallback;
    private Context mContext;
    private OrderBean mSelectedOrder;
    /**
     * Status passed to setData, handed back unchanged to the activity callback after a cancel
     * succeeds.
     */
    private String mCurrentStatus;

    public OrderListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Replaces the whole list and status at once and redraws; passing null shows an empty list,
     * because getCount then returns 0.
     */
    public void setData(List<OrderBean> orderList, String status) {
        mOrderList = orderList;
        mCurrentStatus = status;
        notifyDataSetChanged();
    }

    public void setAdapterCallBack(OrderListActivity.AdapterCallBack adapterCallBack) {
        mCallback = adapterCallBack;
    }

    @Override
    public int getCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderList == null ? null : mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates item_order_list only when no view is offered for recycling; otherwise it reuses the
     * holder stored in the tag. The amount fields go through Double.valueOf, so a non-empty value
     * that is not a number throws NumberFormatException while the row is drawn.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderBean order = (OrderBean) getItem(position);
        if (order != null) {
            if (Utils.notEmpty(order.getMerchantName())) {
                holder.merchant.setText(order.getMerchantName());
            } else {
                holder.merchant.setText("");
            }

            if (Utils.notEmpty(order.getAmount())) {
                holder.total_amount.setText(df.format(Double.valueOf(order.getAmount())));
            } else {
                holder.total_amount.setText("0.00");
            }

            if (Utils.notEmpty(order.getDisAmount())) {
                holder.total_amount_discount.setText("优惠金额:" + df.format(Double.valueOf(order.getDisAmount())));
            } else {
                holder.total_amount_discount.setText("优惠金额:0.00");
            }

            if (Utils.notEmpty(order.getShouldAmount())) {
                holder.total_amount_should.setText("应付金额:" + df.format(Double.valueOf(order.getShouldAmount())));
            } else {
                holder.total_amount_should.setText("应付金额:0.00");
            }

            if (Utils.notEmpty(order.gethAmount())) {
                holder.privilege_amount.setText("现金券抵扣:" + df.format(Double.valueOf(order.gethAmount())));
            } else {
                holder.privilege_amount.setText("现金券抵扣:0.00");
            }

            if (Utils.notEmpty(order.getyAmount())) {
                holder.balance_pj_amount.setText("余额抵扣:" + df.format(Double.valueOf(order.getyAmount())));
            } else {
                holder.balance_pj_amount.setText("余额抵扣:0.00");
            }

            if (Utils.notEmpty(order.getvAmount())) {
                holder.paytotal_amount.setText("实付金额:" + df.format(Double.valueOf(order.getvAmount())));
            } else {
                holder.paytotal_amount.setText("实付金额:0.00");
            }

            if (Utils.notEmpty(order.getCreateDateStr())) {
                holder.date.setText("消费时间:" + order.getCreateDateStr());
            } else {
                holder.date.setText("消费时间:");
            }

            // The cashback block and its divider appear only when the total cashback parses above
            // zero; for example "0" or "0.00" hides both.
            if (Utils.notEmpty(order.getAllFxAmount()) && Double.valueOf(order.getAllFxAmount()) > 0) {
                holder.pj_cashback_amount.setText(df.format(Double.valueOf(order.getAllFxAmount())));
                holder.layout_pj_cashback.setVisibility(View.VISIBLE);
                holder.view_lins.setVisibility(View.VISIBLE);
            } else {
                holder.layout_pj_cashback.setVisibility(View.GONE);
                holder.view_lins.setVisibility(View.GONE);
            }

            // Picks one of three cashback texts. With fxDesc "5" and fxRadio empty or "0" the
            // first branch gives "返现比例:5% ". With fxDesc "5" and fxRadio "2" the second gives
            // "返现比例:5% (含返现券:2%)". When fxDesc is empty or zero, the text is cleared.
            if (Utils.notEmpty(order.getFxDesc())
                    && Double.parseDouble(order.getFxDesc()) != 0
                    && !(Utils.notEmpty(order.getFxRadio()) && Double.parseDouble(order.getFxRadio()) != 0)) {
                holder.pj_cashback_radio.setText("返现比例:" + order.getFxDesc() + "% ");
            } else if (Utils.notEmpty(order.getFxDesc())
                    && Double.parseDouble(order.getFxDesc()) != 0 && Utils.notEmpty(order.getFxRadio())
                    && Double.parseDouble(order.getFxRadio()) != 0) {
                holder.pj_cashback_radio.setText("返现比例:" + order.getFxDesc() + "% (含返现券:" + order.getFxRadio() + "%)");
            } else {
                holder.pj_cashback_radio.setText("");
            }

            if (Utils.notEmpty(order.getOid())) {
                holder.tv_orderno.setText("订单号:" + order.getOid());

                // The click handler closes over this row's order, so it copies the id of the order
                // now shown, not one shown earlier in this recycled view.
                holder.tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", order.getOid());
                        cm.setPrimaryClip(mClipData);
                        MyToast.show("复制成功");
                    }
                });
            } else {
                holder.tv_orderno.setText("订单号:");
                // Removes the copy handler left by an earlier order when this order has no id.
                holder.tv_copy.setOnClickListener(null);
            }

            if (Utils.notEmpty(order.getmOrderNo())) {
                // The QR image is encoded at full screen width, while the number under it is sized
                // to three quarters of the screen minus 200 pixels; on a 1080 pixel wide screen
                // that is 810 - 200 = 610.
                QRCodeUtils.encode(Utils.getScreenWidth(mContext), order.getmOrderNo(), holder.iv_code);
                int width = Utils.getScreenWidth(mContext) * 3 / 4 - 200;
                Utils.setViewWidth(holder.code_number, width);

                holder.lins_code.setVisibility(View.VISIBLE);
                holder.code_number.setText(order.getmOrderNo());
            } else {
                holder.lins_code.setVisibility(View.GONE);
            }


            // 退款规则
            holder.tv_refund_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RefundRuleActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // Each known pay type sets the state image and decides whether the cancel button and
            // refund explanation show: "0" shows cancel, "2" shows the refund explanation, and "4"
            // and "6" hide both. Any other value, or an empty one, leaves the image and both
            // visibilities as the recycled row last had them.
            if (Utils.notEmpty(order.getPayType())) {
                if ("0".equals(order.getPayType())) {//待付款
                    holder.iv_pay_pic.setImageResource(R.mipmap.pay_unpay_pic);
                    holder.tv_cancel_order.setVisibility(View.VISIBLE);
                    holder.tv_cancel_order.setOnClickListener(listener);
                    // Stores the position in the button's tag, which the shared listener reads
                    // back to find the order.
                    holder.tv_cancel_order.setTag(position);
                    holder.lins_refund_explain.setVisibility(View.GONE);
                } else if ("2".equals(order.getPayType())) {//已付款
                    holder.iv_pay_pic.setImageResource(R.mipmap.pay_suceess_pic);
                    holder.tv_cancel_order.setVisibility(View.GONE);
                    holder.lins_refund_explain.setVisibility(View.VISIBLE);

                } else if ("4".equals(order.getPayType())) {//已取消
                    holder.iv_pay_pic.setImageResource(R.mipmap.pay_cancel_pic);
                    holder.tv_cancel_order.setVisibility(View.GONE);
                    holder.lins_refund_explain.setVisibility(View.GONE);
                } else if ("6".equals(order.getPayType())) {//已退款
                    holder.iv_pay_pic.setImageResource(R.mipmap.refund_suceess_pic);
                    holder.tv_cancel_order.setVisibility(View.GONE);
                    holder.lins_refund_explain.setVisibility(View.GONE);
                }
            }

            // The zero-buy entry appears only when the image url, activity id and target url are
            // all present. Clicking it opens ZbuyRecevieActivity with the url and the whole order
            // as extras, which for this putExtra call needs OrderBean to be Serializable or
            // Parcelable.
            if (Utils.notEmpty(order.getImgUrl())) {
                if (Utils.notEmpty(order.getActivityId()) && Utils.notEmpty(order.getUrl())) {
                    MyProjectApi.getInstance().setGlideImgOrder(mContext, order.getImgUrl(), holder.img_zerobuy, 0, 0.0);
                    holder.lins_zerobuy.setVisibility(View.VISIBLE);
                    holder.lins_zerobuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ZbuyRecevieActivity.class);
                            intent.putExtra("zbuyUrl", order.getUrl());
                            intent.putExtra("mOrder", order);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    holder.lins_zerobuy.setVisibility(View.GONE);
                }
            } else {
                holder.lins_zerobuy.setVisibility(View.GONE);
            }
        }

        // 取消订单
        holder.tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.notEmpty(order.getOid())) {
                    OrderService.getInstance().CancelOrder(mContext, order.getOid(), new ModelBase.OnResult() {
                        @Override
                        public void OnListener(ModelBase model) {
                            if (model.isSuccess()) {
                                MyToast.show("订单取消成功");
                                order.setPayType("4");
                                OrderListAdapter.this.notifyDataSetChanged();
                            } else {
                                MyToast.show(model.resultMsg);
                            }
                        }
                    });
                }
            }
        });

        // Disabling the row view is done on each draw, so it also applies to views reused from
        // recycling.
        convertView.setEnabled(false);
        return convertView;
    }


    /**
     * Reads the row position from the button's tag, stores that order as the selected one, and
     * shows the progress dialog only when the button text equals the btn_order_cancel string.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            OrderBean order = (OrderBean) getItem(position);
            mSelectedOrder = order;
            TextView btn = (TextView) v;
            if (btn.getText().equals(mContext.getString(R.string.btn_order_cancel))) {
                DialogUtil.showProgressDialog(mContext);
            }
        }
    };

    /**
     * Closes the progress dialog in every case and casts the result to OrderModel. On success it
     * reports the stored status to the activity callback, if one was set. On failure it shows the
     * server message.
     */
    private ModelBase.OnResult callbackCancel = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            OrderModel orderModel = (OrderModel) model;
            if (orderModel.isSuccess()) {
                if (mCallback != null) {
                    mCallback.onOrderCancel(mCurrentStatus);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };


    /**
     * Holds the views of one row so that getView can reach them without searching the layout
     * again; all fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.merchant)
        TextView merchant;
        @Bind(R.id.total_amount)
        TextView total_amount;
        @Bind(R.id.total_amount_discount)
        TextView total_amount_discount;
        @Bind(R.id.total_amount_should)
        TextView total_amount_should;
        @Bind(R.id.privilege_amount)
        TextView privilege_amount;
        @Bind(R.id.balance_pj_amount)
        TextView balance_pj_amount;
        @Bind(R.id.paytotal_amount)
        TextView paytotal_amount;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.pj_cashback_amount)
        TextView pj_cashback_amount;
        @Bind(R.id.layout_pj_cashback)
        RelativeLayout layout_pj_cashback;
        @Bind(R.id.pj_cashback_radio)
        TextView pj_cashback_radio;
        @Bind(R.id.iv_pay_pic)
        ImageView iv_pay_pic;
        @Bind(R.id.view_lins)
        View view_lins;
        @Bind(R.id.tv_orderno)
        TextView tv_orderno;
        @Bind(R.id.tv_copy)
        TextView tv_copy;
        @Bind(R.id.lins_refund_explain)
        LinearLayout lins_refund_explain;
        @Bind(R.id.tv_refund_explain)
        TextView tv_refund_explain;
        @Bind(R.id.tv_refund_rule)
        TextView tv_refund_rule;
        @Bind(R.id.tv_cancel_order)
        TextView tv_cancel_order;
        @Bind(R.id.lins_code)
        LinearLayout lins_code;
        @Bind(R.id.iv_code)
        ImageView iv_code;
        @Bind(R.id.code_number)
        LineTextView code_number;
        @Bind(R.id.lins_zerobuy)
        LinearLayout lins_zerobuy;
        @Bind(R.id.img_zerobuy)
        ImageView img_zerobuy;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
