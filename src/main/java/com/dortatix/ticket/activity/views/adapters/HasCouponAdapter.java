/*
 * Binds a list of CashbackCoupon records to rows of item_coupon_center. Each row holds two
 * alternative card layouts, and only one is shown per coupon. The owner hands in the list through
 * setData, which replaces the reference and triggers a redraw. getView then reuses recycled rows
 * through the HasHolder tag, hides the views that must stay hidden, and fills either the privilege
 * card or the cashback card depending on the coupon type. For each non-null coupon, every text
 * field gets either its value or a fixed fallback, so text from a recycled row is not left behind.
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

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HasCouponAdapter extends BaseAdapter {

    /**
     * Starts empty so the adapter reports zero rows before setData runs. setData then stores the
     * caller's list reference itself, so later edits to that list only appear after another
     * notifyDataSetChanged.
     */
    private List<CashbackCoupon> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public HasCouponAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list, which setData accepts, reports zero rows, so the list view asks for no
        // views at all.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Only positions below getCount are requested by the list view; any other index would
        // throw from List.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id names a slot rather than a particular
        // coupon, and changes meaning after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HasHolder hasHolder;
        // A row is inflated only when the list view has no recycled view to offer. The holder is
        // stored as the tag so that later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon_center, null);
            hasHolder = new HasHolder(convertView);
            convertView.setTag(hasHolder);
        } else {
            hasHolder = (HasHolder) convertView.getTag();
        }

        // These three views are set to GONE on every bind and never shown by this adapter, so
        // every row appears without them.
        hasHolder.rl_gift.setVisibility(View.GONE);
        hasHolder.iv_cashback_get.setVisibility(View.GONE);
        hasHolder.iv_privilege_get.setVisibility(View.GONE);

        // A null entry leaves the row as the recycled view had it, apart from the three views
        // hidden above.
        CashbackCoupon hasCouponBean = list.get(position);
        if (hasCouponBean != null) {
            //红包类型(1=红包,其他=返现券)
            if ("1".equals(hasCouponBean.getCouponType())) {//优惠券
                // Both containers get an explicit visibility in each branch, because a recycled
                // row may have been showing the other card.
                hasHolder.lin_privilege.setVisibility(View.VISIBLE);
                hasHolder.lin_cashback.setVisibility(View.GONE);
                hasHolder.lin_privilege.setBackgroundResource(R.mipmap.bg_item_red_privilege);
                // With a picture URL, the image view goes to MyProjectApi.diaplayImage together
                // with the icon_privilege resource. Without one, the icon is set directly so that
                // the previous coupon's image is not kept.
                if (hasCouponBean.getPic() != null) {//图片
                    MyProjectApi.getInstance().diaplayImage(hasCouponBean.getPic(), hasHolder.image_privilege, R.mipmap.icon_privilege, 0, 0);
                } else {
                    hasHolder.image_privilege.setImageResource(R.mipmap.icon_privilege);
                }

                if (hasCouponBean.getCouponName() != null) {//优惠券-名字
                    hasHolder.name_privilege.setText(hasCouponBean.getCouponName());
                } else {
                    hasHolder.name_privilege.setText("");
                }
                if (hasCouponBean.getAmountStr() != null) {//优惠券-金额
                    hasHolder.amount_privilege.setText(hasCouponBean.getAmountStr());
                } else {
                    hasHolder.amount_privilege.setText("");
                }
                // The minimum-spend line wraps the value: a starting price of "50" gives 满50元可用.
                // With no value, the fixed text 满元可用 is still shown.
                if (hasCouponBean.getStartingPriceStr() != null) {//优惠券-详情-满多少元可用
                    hasHolder.details_privilege.setText("满" + hasCouponBean.getStartingPriceStr() + "元可用");
                } else {
                    hasHolder.details_privilege.setText("满元可用");
                }
                // A null merchant list shows the store-wide label instead of leaving the field
                // empty.
                if (hasCouponBean.getNames() != null) {//优惠券-适用商家
                    hasHolder.merchantname_privilege.setText("适用商家：" + hasCouponBean.getNames());
                } else {
                    hasHolder.merchantname_privilege.setText("适用商家：全场通用");
                }
                // The period needs both dates. If either is null, only the label prefix is shown;
                // start "A" and end "B" give 使用时间：A~B.
                if (hasCouponBean.getStartDateStr() != null && hasCouponBean.getEndDateStr() != null) {//优惠券-有效期
                    hasHolder.validity_privilege.setText("使用时间：" + hasCouponBean.getStartDateStr() + "~" + hasCouponBean.getEndDateStr());
                } else {
                    hasHolder.validity_privilege.setText("使用时间：");
                }

            } else {//返现券

                // Mirrors the privilege branch field by field, but writes into the cashback card's
                // views and uses bg_cashback_coupon_valid as the image resource.
                hasHolder.lin_privilege.setVisibility(View.GONE);
                hasHolder.lin_cashback.setVisibility(View.VISIBLE);
                hasHolder.lin_cashback.setBackgroundResource(R.mipmap.bg_cashback_coupon);
                if (hasCouponBean.getPic() != null) {//图片
                    MyProjectApi.getInstance().diaplayImage(hasCouponBean.getPic(), hasHolder.image_cashback, R.mipmap.bg_cashback_coupon_valid, 0, 0);
                } else {
                    hasHolder.image_cashback.setImageResource(R.mipmap.bg_cashback_coupon_valid);
                }
                if (hasCouponBean.getCouponName() != null) {//返现券-名字
                    hasHolder.name_coupon_cashback.setText(hasCouponBean.getCouponName());
                } else {
                    hasHolder.name_coupon_cashback.setText("");
                }
                if (hasCouponBean.getAmountStr() != null) {//返现券-金额
                    hasHolder.tv_amount_cashback.setText(hasCouponBean.getAmountStr());
                } else {
                    hasHolder.tv_amount_cashback.setText("");
                }
                if (hasCouponBean.getStartingPriceStr() != null) {//返现券-详情-满多少元可用
                    hasHolder.details_cashback.setText("满" + hasCouponBean.getStartingPriceStr() + "元可用");
                } else {
                    hasHolder.details_cashback.setText("满元可用");
                }
                if (hasCouponBean.getNames() != null) {//返现券-适用商家
                    hasHolder.name_cashback.setText("适用商家：" + hasCouponBean.getNames());
                } else {
                    hasHolder.name_cashback.setText("适用商家：全场通用");
                }
                if (hasCouponBean.getStartDateStr() != null && hasCouponBean.getEndDateStr() != null) {//返现券-有效期
                    hasHolder.validity_cashback.setText("使用时间：" + hasCouponBean.getStartDateStr() + "~" + hasCouponBean.getEndDateStr());
                } else {
                    hasHolder.validity_cashback.setText("使用时间：");
                }

            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views, which are looked up once per inflated row. It holds the views
     * of both cards because one layout carries both.
     */
    class HasHolder {

        private LinearLayout rl_gift;
        private LinearLayout lin_cashback;
        private LinearLayout lin_privilege;
        private RoundImageView image_privilege;
        private TextView name_privilege;
        private TextView amount_privilege;
        private TextView text_monty_privilege;
        private TextView details_privilege;
        private TextView textView5_privilege;
        private TextView merchantname_privilege;
        private TextView validity_privilege;
        private ImageView iv_privilege_get;
        private RoundImageView image_cashback;
        private TextView name_coupon_cashback;
        private TextView tv_amount_cashback;
        private TextView tv_monty_cashback;
        private TextView details_cashback;
        private TextView tv_scale_explain_cashback;
        private TextView name_cashback;
        private TextView validity_cashback;
        private ImageView iv_cashback_get;

        /**
         * Each cast assumes the id in item_coupon_center has that widget type. A mismatch throws
         * ClassCastException the first time a row is inflated.
         */
        public HasHolder(View view) {
            rl_gift = (LinearLayout) view.findViewById(R.id.rl_gift);
            lin_cashback = (LinearLayout) view.findViewById(R.id.lin_cashback);
            lin_privilege = (LinearLayout) view.findViewById(R.id.lin_privilege);
            image_privilege = (RoundImageView) view.findViewById(R.id.image_privilege);
            name_privilege = (TextView) view.findViewById(R.id.name_privilege);
            amount_privilege = (TextView) view.findViewById(R.id.amount_privilege);
            text_monty_privilege = (TextView) view.findViewById(R.id.text_monty_privilege);
            details_privilege = (TextView) view.findViewById(R.id.details_privilege);
            textView5_privilege = (TextView) view.findViewById(R.id.textView5_privilege);
            merchantname_privilege = (TextView) view.findViewById(R.id.merchantname_privilege);
            validity_privilege = (TextView) view.findViewById(R.id.validity_privilege);
            iv_privilege_get = (ImageView) view.findViewById(R.id.iv_privilege_get);
            image_cashback = (RoundImageView) view.findViewById(R.id.image_cashback);
            name_coupon_cashback = (TextView) view.findViewById(R.id.name_coupon_cashback);
            tv_amount_cashback = (TextView) view.findViewById(R.id.tv_amount_cashback);
            tv_monty_cashback = (TextView) view.findViewById(R.id.tv_monty_cashback);
            details_cashback = (TextView) view.findViewById(R.id.details_cashback);
            tv_scale_explain_cashback = (TextView) view.findViewById(R.id.tv_scale_explain_cashback);
            name_cashback = (TextView) view.findViewById(R.id.name_cashback);
            validity_cashback = (TextView) view.findViewById(R.id.validity_cashback);
            iv_cashback_get = (ImageView) view.findViewById(R.id.iv_cashback_get);
        }
    }


    /**
     * Replaces the backing list reference and asks the list view to redraw. Passing null empties
     * the list, since getCount then returns 0.
     */
    public void setData(List<CashbackCoupon> hasCouponList) {
        this.list = hasCouponList;
        notifyDataSetChanged();
    }
}
