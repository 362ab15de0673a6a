/*
 * Renders CapitalDetailBean records as item_capital_detail rows. Each row shows a sign and a
 * coloured amount, a description, two order numbers and a time. getView reuses rows through a
 * cached PayHolder and falls back to empty text, or "0.00" for the amount, when a field is
 * missing. setData swaps the list and calls notifyDataSetChanged to redraw.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalDetailBean;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class AdapterCapitalDetail extends BaseAdapter {
    private Context mContext;
    private LayoutInflater infalter;
    /**
     * Held by reference; getCount and getItem call it directly, so it must be non-null.
     */
    private List<CapitalDetailBean> mOpenlist;

    public AdapterCapitalDetail(Context context, List<CapitalDetailBean> openList) {
        mContext = context;
        mOpenlist = openList;
        infalter = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mOpenlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mOpenlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayHolder payHolder;
        // Inflate and cache child views only for new rows; recycled rows get their holder from the
        // tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.item_capital_detail, null);
            payHolder = new PayHolder();
            payHolder.rl_orderno = (RelativeLayout) convertView.findViewById(R.id.rl_orderno);
            payHolder.tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
            payHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            payHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            payHolder.tv_investOrderNo = (TextView) convertView.findViewById(R.id.tv_investOrderNo);
            payHolder.tv_orderno = (TextView) convertView.findViewById(R.id.tv_orderno);
            payHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(payHolder);
        } else {
            payHolder = (PayHolder) convertView.getTag();
        }
        CapitalDetailBean capitalDetailBean = (CapitalDetailBean) getItem(position);
        if (capitalDetailBean != null) {
            // Types "1" and "3" show "- " and colour the sign and amount a2c9864; any other
            // non-empty type shows "+ " in new_stroke. Example: type "3" with amount "20.00" reads
            // "- 20.00". An empty type leaves the sign text and colours as they were.
            if (Utils.notEmpty(capitalDetailBean.getType())) {
                if ("1".equals(capitalDetailBean.getType())||"3".equals(capitalDetailBean.getType())) {
                    payHolder.tv_sign.setText("- ");
                    payHolder.tv_sign.setTextColor(mContext.getResources().getColor(R.color.a2c9864));
                    payHolder.tv_amount.setTextColor(mContext.getResources().getColor(R.color.a2c9864));
                }else {
                    payHolder.tv_sign.setTextColor(mContext.getResources().getColor(R.color.new_stroke));
                    payHolder.tv_amount.setTextColor(mContext.getResources().getColor(R.color.new_stroke));
                    payHolder.tv_sign.setText("+ ");
                }
            }
            // A missing amount shows "0.00" instead of blank text.
            if (Utils.notEmpty(capitalDetailBean.getAmount())) {
                payHolder.tv_amount.setText(capitalDetailBean.getAmount());
            } else {
                payHolder.tv_amount.setText("0.00");
            }
            if (Utils.notEmpty(capitalDetailBean.getDesc())) {
                payHolder.tv_type.setText(capitalDetailBean.getDesc());
            } else {
                payHolder.tv_type.setText("");
            }
            if (Utils.notEmpty(capitalDetailBean.getInvestOrderNo())) {
                payHolder.tv_investOrderNo.setText(capitalDetailBean.getInvestOrderNo());
            } else {
                payHolder.tv_investOrderNo.setText("");
            }
            // The order-number block is hidden when there is no order number, while the other
            // fields just become empty text.
            if (Utils.notEmpty(capitalDetailBean.getOrderNo())) {
                payHolder.tv_orderno.setText(capitalDetailBean.getOrderNo());
                payHolder.rl_orderno.setVisibility(View.VISIBLE);
            } else {
                payHolder.tv_orderno.setText("");
                payHolder.rl_orderno.setVisibility(View.GONE);
            }
            if (Utils.notEmpty(capitalDetailBean.getTime())) {
                payHolder.tv_date.setText(capitalDetailBean.getTime());
            } else {
                payHolder.tv_date.setText("");
            }
        }
        return convertView;
    }

    /**
     * Replaces the list and redraws; the new list must be non-null because getCount calls size()
     * on it.
     */
    public void setData(List<CapitalDetailBean> capitalDetailBeanList) {
        mOpenlist = capitalDetailBeanList;
        notifyDataSetChanged();
    }

    /**
     * Child views of one row, looked up once when the row is inflated and stored in the view tag.
     */
    private class PayHolder {
        TextView tv_sign;
        TextView tv_amount;
        TextView tv_type;
        TextView tv_investOrderNo;
        TextView tv_orderno;
        TextView tv_date;
        RelativeLayout rl_orderno;
    }
}
