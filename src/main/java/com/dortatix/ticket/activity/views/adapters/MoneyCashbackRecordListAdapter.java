/*
 * Fills a list of cashback records: setData stores the records together with the current tab
 * string, and getView fills a recycled row for each record. Rows keep a ViewHolder in their tag,
 * so every attribute that differs between records has to be set again on each call. The record's
 * status string chooses greyed or normal text colours through disableLayout and enableLayout. The
 * tab string decides whether the rate column shows and which flag icon is drawn.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.Cashback;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class MoneyCashbackRecordListAdapter extends BaseAdapter {
    private Context mContext;
    private User mUser;
    private List<Cashback> mRecordList;
    /**
     * Tab key compared in getView with cashback_recharge, cashback_cash and cashback_pay; any
     * other value skips the rate and icon step for every row.
     */
    private String mCurrentStatus;

    private LayoutInflater mInflater;

    public MoneyCashbackRecordListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    /**
     * Replaces the records and the tab together and then refreshes the list; a null list shows
     * zero rows.
     */
    public void setData(List<Cashback> recordList, String status) {
        mRecordList = recordList;
        mCurrentStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRecordList == null ? 0 : mRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        // position is expected to be below getCount; the list itself throws for an index out of
        // range.
        return mRecordList == null ? null : mRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can name a different record after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle: the row is inflated with parent
        // only for its layout params, not attached, and its holder is kept in the tag so later
        // reuse skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_money_cashbackrecord_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Cashback record = (Cashback) getItem(position);
        if (record != null) {
            // 禁用标签
            if ("1".equals(record.status)) {
                disableLayout(holder.labelLayout);
                disableLayout(holder.valueLayout);
            } else {
                enableLayout(holder.labelLayout, mContext.getResources().getColor(R.color.normal));
                enableLayout(holder.valueLayout, mContext.getResources().getColor(R.color.red));
            }

            // 现金
            String formatWelfareAmount = "<font ><big>%1$s</big>元</font>";
            // The amount is shown as big text followed by the unit character; a null welfareAmount
            // is printed by String.format as "null".
            holder.cashView.setText(Html.fromHtml(String.format(formatWelfareAmount, record.welfareAmount)));
            // 到账周期
            if (Utils.notEmpty(record.arrivalCycle) && record.arrivalCycle.length() > 2 && "0".equals(record.status)) {
                String arrivalCycleSuffix = record.arrivalCycle.substring(record.arrivalCycle.length() - 2, record.arrivalCycle.length());
                String arrivalCycle = record.arrivalCycle.substring(0, record.arrivalCycle.indexOf(arrivalCycleSuffix));
                String formatArrivalCycle = "<font ><big>%1$s</big></font><font color='#8f8f8f'>%2$s</font>";
                holder.timeView.setText(Html.fromHtml(String.format(formatArrivalCycle, arrivalCycle, arrivalCycleSuffix)));
            } else {
                // Short, empty or non-"0" cases show the raw text with no styling.
                holder.timeView.setText(record.arrivalCycle);
            }

            // 年化率
            // 如果是充值
            if ("cashback_recharge".equals(mCurrentStatus)) {
                String formatYield = "<font ><big>%1$s</big></font><font color='#8f8f8f'>年化</font>";
                if (Utils.notEmpty(record.yield)) {
                    holder.rateView.setText(Html.fromHtml(String.format(formatYield, record.yield + "%")));
                } else{
                    holder.rateView.setText(Html.fromHtml(String.format(formatYield, "0%")));
                }
                holder.rateLabelView.setVisibility(View.VISIBLE);
                holder.rateView.setVisibility(View.VISIBLE);
                // 充值图标
                if ("1".equals(record.status)) {
                    holder.flagView.setImageResource(R.mipmap.icon_recharge_invalid);
                } else {
                    holder.flagView.setImageResource(R.mipmap.icon_recharge_valid);
                }
            } else if ("cashback_cash".equals(mCurrentStatus)) {
                holder.rateLabelView.setVisibility(View.GONE);
                holder.rateView.setVisibility(View.GONE);
                // 图标
                if ("1".equals(record.status)) {
                    if ("1".equals(record.type)) {
                        holder.flagView.setImageResource(R.mipmap.icon_cashback_full_invalid);
                    } else {
                        holder.flagView.setImageResource(R.mipmap.icon_cashback_recharge_invalid);
                    }
                } else {
                    if ("1".equals(record.type)) {
                        holder.flagView.setImageResource(R.mipmap.icon_cashback_full_valid);
                    } else {
                        holder.flagView.setImageResource(R.mipmap.icon_cashback_recharge_valid);
                    }
                }
            } else if ("cashback_pay".equals(mCurrentStatus)) {
                holder.rateLabelView.setVisibility(View.GONE);
                holder.rateView.setVisibility(View.GONE);
                // 图标
                if ("1".equals(record.status)) {
                    holder.flagView.setImageResource(R.mipmap.icon_pay_invalid);
                } else {
                    holder.flagView.setImageResource(R.mipmap.icon_pay_valid);
                }
            }

        }
        return convertView;
    }

    /**
     * One holder per inflated row; ButterKnife.bind fills its fields from that row.
     */
    static class ViewHolder {
        @Bind(R.id.cash_label)
        TextView cashLabelView;
        @Bind(R.id.cash)
        TextView cashView;
        @Bind(R.id.rate_label)
        TextView rateLabelView;
        @Bind(R.id.rate)
        TextView rateView;
        @Bind(R.id.time_label)
        TextView timeLabelView;
        @Bind(R.id.time)
        TextView timeView;
        @Bind(R.id.details_label)
        TextView detailsLabelView;
        @Bind(R.id.details)
        TextView detailsView;
        @Bind(R.id.img_flag)
        ImageView flagView;
        @Bind(R.id.layout_label)
        LinearLayout labelLayout;
        @Bind(R.id.layout_value)
        LinearLayout valueLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets only the direct TextView children to the text_invalid colour; nested or non-text
     * children are left alone, and a null layout is ignored.
     */
    public void disableLayout(ViewGroup layout) {
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    text.setTextColor(mContext.getResources().getColor(R.color.text_invalid));
                }
            }
        }
    }

    /**
     * Same walk as disableLayout, but applies a colour value the caller has already resolved.
     */
    public void enableLayout(ViewGroup layout, int color) {
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    text.setTextColor(color);
                }
            }
        }
    }

}
