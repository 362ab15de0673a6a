/*
 * Lists cashback coupons for face-to-face payment. It marks the coupon already chosen with a check
 * and greys out any coupon whose minimum spend is above the amount to pay. setData provides the
 * list, the chosen coupon and the pay price together. getView compares userJoinId values to decide
 * the check, and parses each starting price to compare it with the pay price. Rows are reused
 * through a ViewHolder whose fields ButterKnife fills from the @Bind ids.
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

/**
 * 当面付的特权券列表
 */
public class FacePayCashbackCouponListAdapter extends BaseAdapter {
    private List<CashbackCoupon> mPrivilegeList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The chosen coupon, matched to rows by userJoinId rather than by object identity.
     */
    private CashbackCoupon mUsedPrivilege;
    /**
     * Unboxed when compared in getView, so it must be set through setData before any row is drawn.
     */
    private Double mPayPrice;

    public FacePayCashbackCouponListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * All three values are replaced at once, then the list is told to redraw.
     */
    public void setData(List<CashbackCoupon> privileges, CashbackCoupon usedPrivilege,
                        Double payPrice) {
        mPrivilegeList = privileges;
        mUsedPrivilege = usedPrivilege;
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cashback_coupon_list_facepays, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CashbackCoupon privilege = (CashbackCoupon) getItem(position);
        if (privilege != null) {
            // Every text is blanked first because the holder may come from a reused row. Only the
            // fields that have values are filled again.
            holder.nameView.setText("");
            holder.amountView.setText("");
            holder.validity_cashback.setText("");
            holder.details_cashback.setText("");
            holder.name_cashback.setText("");
            if (Utils.notEmpty(privilege.getCouponName())) {
                holder.nameView.setText(privilege.getCouponName());
            }
            if (Utils.notEmpty(privilege.getAmountStr())) {
                holder.amountView.setText(privilege.getAmountStr());
            }
            if (Utils.notEmpty(privilege.getStartDateStr()) && Utils.notEmpty(privilege.getEndDateStr())) {
                holder.validity_cashback.setText(privilege.getStartDateStr() + "~" + privilege.getEndDateStr());
            }
            if (Utils.notEmpty(privilege.getStartingPriceStr())) {
                holder.details_cashback.setText("满" + privilege.getStartingPriceStr() + "元可用");
            }
            if (Utils.notEmpty(privilege.getNames())) {
                holder.name_cashback.setText("适用商家:" + privilege.getNames());
            }

            holder.checkView.setVisibility(View.GONE);

            // The check shows only when both userJoinIds are non-empty and equal. For example, a
            // chosen id "7" against a row id "7" shows it, and a row id "8" hides it.
            if (mUsedPrivilege == null || !Utils.notEmpty(mUsedPrivilege.getUserJoinId()) ||
                    !Utils.notEmpty(privilege.getUserJoinId()) ||
                    !mUsedPrivilege.getUserJoinId().equals(privilege.getUserJoinId())) {
                holder.checkView.setVisibility(View.GONE);
            }else {
                holder.checkView.setVisibility(View.VISIBLE);
            }

            // The starting price defaults to 0, so a missing value, or one that fails
            // Double.valueOf, leaves the threshold at 0. Any pay price of 0 or more then
            // qualifies.
            Double startPriceDouble = 0d;
            try {
                if (Utils.notEmpty(privilege.getStartingPriceStr())) {
                    startPriceDouble = Double.valueOf(privilege.getStartingPriceStr());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            LogUtil.e("mPayPrice===" + mPayPrice + "    startPriceDouble==" + startPriceDouble);
            // The comparison is >=, so the threshold itself counts as reached. A pay price of
            // 100.0 with a starting price "100" draws the active row, while 50.0 against "100"
            // draws the grey one.
            if (mPayPrice >= startPriceDouble) {
                holder.amountView.setTextColor(mContext.getResources().getColor(R.color.new_text));
                holder.tv_monty_cashback.setTextColor(mContext.getResources().getColor(R.color.new_text));
                holder.nameView.setTextColor(mContext.getResources().getColor(R.color.zhi));
                holder.details_cashback.setTextColor(mContext.getResources().getColor(R.color.new_text));
                holder.tv_scale_explain_cashback.setTextColor(mContext.getResources().getColor(R.color.new_text));
                holder.validity_cashback.setTextColor(mContext.getResources().getColor(R.color.zhi));
                holder.name_cashback.setTextColor(mContext.getResources().getColor(R.color.zhi));
                holder.containerLayout.setBackgroundResource(R.mipmap.bg_cashback_coupon);
                // The active row loads the picture with the valid-coupon drawable. The grey branch
                // passes the valid_last drawable instead.
                MyProjectApi.getInstance().diaplayImage(privilege.getPic(), holder.imageView, R.mipmap.bg_cashback_coupon_valid, 0, 0);
                holder.amountView.setFocusable(false);
            } else {
                holder.amountView.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.nameView.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.tv_scale_explain_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.details_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.validity_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.tv_monty_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.name_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));
                holder.containerLayout.setBackgroundResource(R.mipmap.bg_item_gray_privilege);
                MyProjectApi.getInstance().diaplayImage(privilege.getPic(), holder.imageView, R.mipmap.bg_cashback_coupon_valid_last, 0, 0);
                holder.amountView.setFocusable(true);

            }
        }

        convertView.setEnabled(false);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rl_bg)
        LinearLayout containerLayout;
        @Bind(R.id.name_coupon_cashback)
        TextView nameView;
        @Bind(R.id.tv_amount_cashback)
        TextView amountView;
        @Bind(R.id.tv_monty_cashback)
        TextView tv_monty_cashback;
        @Bind(R.id.details_cashback)
        TextView details_cashback;
        @Bind(R.id.tv_scale_explain_cashback)
        TextView tv_scale_explain_cashback;
        @Bind(R.id.check)
        ImageView checkView;
        @Bind(R.id.name_cashback)
        TextView name_cashback;
        @Bind(R.id.validity_cashback)
        TextView validity_cashback;
        @Bind(R.id.image_cashback)
        ImageView imageView;


        public ViewHolder(View view) {
            // Fills every @Bind field from the inflated row; this runs once per inflated row, not
            // on each bind.
            ButterKnife.bind(this, view);
        }
    }


}
