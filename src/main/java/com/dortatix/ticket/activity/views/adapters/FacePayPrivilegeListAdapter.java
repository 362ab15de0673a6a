/*
 * Shows the coupons offered at face payment as list rows and marks which ones are usable for the
 * current amount. setData takes the coupon list, the coupon already chosen and the amount to pay,
 * then refreshes the list. getView inflates or recycles a row, binds it through ViewHolder, and
 * fills the text, the check mark and the style. A coupon is styled as usable when the pay amount
 * reaches its starting price. The check mark shows on the row whose user join id equals that of
 * the chosen coupon.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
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
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class FacePayPrivilegeListAdapter extends BaseAdapter {

    /**
     * Null until setData is first called; getCount and getItem treat null as an empty list.
     */
    private List<CashbackCoupon> mPrivilegeList;
    /**
     * Used only to decide which row shows the check view; when it is null, no row is checked.
     */
    private CashbackCoupon mUsedPrivilege;
    /**
     * Compared against each coupon's starting price in getView to pick the usable or the gray
     * style.
     */
    private Double mPayPrice;

    private LayoutInflater mInflater;
    private Context mContext;

    public FacePayPrivilegeListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Replaces all three inputs at once and redraws. The list reference is kept as given, so later
     * changes to that list show only after another notifyDataSetChanged.
     */
    public void setData(List<CashbackCoupon> privilegeList, CashbackCoupon privilege, Double payPrice) {
        mPrivilegeList = privilegeList;
        mUsedPrivilege = privilege;
        mPayPrice = payPrice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPrivilegeList == null ? 0 : mPrivilegeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrivilegeList == null ? null : mPrivilegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against parent without being attached. Its holder is stored as the
        // tag, so recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_privilege_list_facepay, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CashbackCoupon privilege = (CashbackCoupon) getItem(position);
        if (privilege != null) {
            // Each text field gets a value in both branches, so a recycled row never shows the
            // previous coupon's text.
            if (Utils.notEmpty(privilege.getCouponName()))
                holder.nameView.setText(privilege.getCouponName());
            else
                holder.nameView.setText("");
            if (Utils.notEmpty(privilege.getAmountStr()))
                holder.amountView.setText(privilege.getAmountStr());
            else
                holder.amountView.setText("0");
            // Shows start~end only when both dates are present; if either date is missing, the
            // line is blank.
            if (Utils.notEmpty(privilege.getStartDateStr()) && Utils.notEmpty(privilege.getEndDateStr()))
                holder.validityView.setText(privilege.getStartDateStr() + "~" + privilege.getEndDateStr());
            else
                holder.validityView.setText("");

            // A starting price of 100 reads as 满100元可用, meaning usable once spending reaches 100
            // yuan.
            if (Utils.notEmpty(privilege.getStartingPriceStr()))
                holder.detailsView.setText("满" + privilege.getStartingPriceStr() + "元可用");
            else
                holder.detailsView.setText("");

            // With no merchant names, the row labels the coupon as valid at all merchants.
            if (Utils.notEmpty(privilege.getNames())) {
                holder.merchant_name.setText("适用商家:"+privilege.getNames());
            }else{
                holder.merchant_name.setText("适用商家:全场通用");
            }
            // Hidden first so a recycled row loses its old check mark. It is shown again only when
            // both join ids are non-empty and equal.
            holder.checkView.setVisibility(View.GONE);
            if (mUsedPrivilege != null) {
                if (Utils.notEmpty(mUsedPrivilege.getUserJoinId()) && Utils.notEmpty(privilege.getUserJoinId())
                        && mUsedPrivilege.getUserJoinId().equals(privilege.getUserJoinId()))
                    holder.checkView.setVisibility(View.VISIBLE);
                else
                    holder.checkView.setVisibility(View.GONE);
            }
            // Defaults to 0.0, so an empty or unparsable starting price such as "abc" makes the
            // coupon usable for any non-negative pay amount.
            Double startPriceDouble = 0.0;
            try {
                if (Utils.notEmpty(privilege.getStartingPrice()))
                    startPriceDouble = Double.valueOf(privilege.getStartingPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            LogUtil.e("mPayPrice===" + mPayPrice + "    startPriceDouble==" + startPriceDouble);
            // Example: a pay amount of 50.0 against a starting price of 100 fails this test, so
            // the row gets R.color.scale text, the gray background and the icon_privilege_last
            // placeholder. At 100 or more it gets the e98b00/zhi colors, the red background and
            // icon_privilege.
            if (mPayPrice >= startPriceDouble) {//满足使用条件
                holder.amountView.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                holder.moneytView.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                holder.nameView.setTextColor(mContext.getResources().getColor(R.color.zhi));
                holder.detailsView.setTextColor(mContext.getResources().getColor(R.color.zhi));
                holder.validityView.setTextColor(mContext.getResources().getColor(R.color.zhi));
                holder.merchant_name.setTextColor(mContext.getResources().getColor(R.color.zhi));
                holder.textView5.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                holder.containerLayout.setBackgroundResource(R.mipmap.bg_item_red_privilege);
                MyProjectApi.getInstance().diaplayImage(privilege.getPic(),
                        holder.imageView, R.mipmap.icon_privilege, 0, 0);
                // Focusable is set in both branches so a recycled row does not keep the other
                // state.
                holder.amountView.setFocusable(false);
            } else {
                holder.amountView.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.nameView.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.detailsView.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.textView5.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.validityView.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.moneytView.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.merchant_name.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.containerLayout.setBackgroundResource(R.mipmap.bg_item_gray_privilege);
                MyProjectApi.getInstance().diaplayImage(privilege.getPic(),
                        holder.imageView, R.mipmap.icon_privilege_last, 0, 0);
                holder.amountView.setFocusable(true);
            }
        }

        // Every returned row is disabled, whatever the coupon's state.
        convertView.setEnabled(false);

        return convertView;
    }

    /**
     * Holds the ten row views, filled by ButterKnife.bind in the constructor; each id must exist
     * in item_privilege_list_facepay.
     */
    static class ViewHolder {
        @Bind(R.id.rl_bg)
        LinearLayout containerLayout;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.amount)
        TextView amountView;
        @Bind(R.id.text_monty)
        TextView moneytView;
        @Bind(R.id.textView5)
        TextView textView5;
        @Bind(R.id.validity)
        TextView validityView;
        @Bind(R.id.details)
        TextView detailsView;
        @Bind(R.id.check)
        TextView checkView;
        @Bind(R.id.merchant_name)
        TextView merchant_name;
        @Bind(R.id.image)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
