/*
 * Shows a list of CashbackCoupon entries, each in a row of one shared layout that holds three
 * blocks: gift, privilege and cashback. getView picks the block by coupon type. Type "1" shows the
 * privilege block, any other non-null type shows the cashback block, and the gift block is hidden
 * in both cases. Each shown block gets an image loaded through MyProjectApi with a placeholder,
 * plus the name, amount, a minimum-spend line, the merchants it applies to and a validity range.
 * setData replaces the list and triggers a redraw. CenterHolder caches a row's child views so each
 * inflated row is searched only once.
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

import java.util.ArrayList;
import java.util.List;

public class AdapterZxingSuccess extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 and the adapter can be attached before
     * setData supplies coupons.
     */
    private List<CashbackCoupon> mList =new ArrayList();
    private Context mContext;
    private LayoutInflater inflater;
    public AdapterZxingSuccess(Context context){
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);

    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CenterHolder centerHolder ;
        // A new row is inflated only when there is none to reuse. The holder is kept in the view's
        // tag so recycled rows skip the findViewById calls.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_coupon_center,null);
            centerHolder = new CenterHolder(convertView);
            convertView.setTag(centerHolder);
        }else {
            centerHolder = (CenterHolder) convertView.getTag();
        }

        // A null coupon or a null coupon type skips all binding, so the row keeps whatever the
        // inflated layout or the previous coupon left in it.
        CashbackCoupon cashbackCoupon = mList.get(position);
        if(cashbackCoupon != null && cashbackCoupon.getCouponType() != null && cashbackCoupon.getCouponType() != null) {
            // Type "1" is matched exactly. Any other string, including "0" or an empty one, takes
            // the cashback branch.
            if("1".equals(cashbackCoupon.getCouponType())) {
                centerHolder.rl_gift.setVisibility(View.GONE);
                centerHolder.lin_cashback.setVisibility(View.GONE);
                centerHolder.lin_privilege.setVisibility(View.VISIBLE);
                // The claim icon of the privilege block stays hidden in this list.
                centerHolder.iv_privilege_get.setVisibility(View.GONE);
                centerHolder.lin_privilege.setBackgroundResource(R.mipmap.bg_item_red_privilege);
                // getInfo supplies the image source for diaplayImage, and icon_privilege is the
                // fallback image.
                MyProjectApi.getInstance().diaplayImage(cashbackCoupon.getInfo(), centerHolder.image_privilege, R.mipmap.icon_privilege, 0, 0);
                if(cashbackCoupon.getCouponName() != null) {
                    centerHolder.name_privilege.setText(cashbackCoupon.getCouponName());
                }else{
                    centerHolder.name_privilege.setText("");
                }
                if(cashbackCoupon.getAmount() != null) {
                    centerHolder.amount_privilege.setText(cashbackCoupon.getAmount());
                }else {
                    centerHolder.amount_privilege.setText("");
                }
                if(cashbackCoupon.getStartingPrice() != null) {
                    // The minimum-spend text wraps the starting price. For example, "100" gives
                    // "满100元可用", meaning usable once 100 yuan is spent.
                    centerHolder.details_privilege.setText("满" + cashbackCoupon.getStartingPrice() + "元可用");
                }else {
                    centerHolder.details_privilege.setText("");
                }
                // A null merchant list shows the all-merchants wording instead of an empty label.
                if(cashbackCoupon.getNames() != null) {
                    centerHolder.merchantname_privilege.setText("适用商家：" + cashbackCoupon.getNames());
                }else {
                    centerHolder.merchantname_privilege.setText("适用商家：全场通用");
                }
                // The start and end strings are joined with "~" only when both are present.
                // Otherwise just the label prefix is shown.
                if(cashbackCoupon.getStartDateStr() != null && cashbackCoupon.getEndDateStr() != null){
                    centerHolder.validity_privilege.setText("使用时间："+ cashbackCoupon.getStartDateStr() +"~"+cashbackCoupon.getEndDateStr());
                }else {
                    centerHolder.validity_privilege.setText("使用时间："+"");
                }
            }else {
                // The cashback branch follows the same steps as the privilege branch, with its own
                // views, background and placeholder image, and its claim icon is hidden.
                centerHolder.rl_gift.setVisibility(View.GONE);
                centerHolder.lin_cashback.setVisibility(View.VISIBLE);
                centerHolder.lin_privilege.setVisibility(View.GONE);
                centerHolder.iv_cashback_get.setVisibility(View.GONE);
                centerHolder.lin_cashback.setBackgroundResource(R.mipmap.bg_cashback_coupon);
                MyProjectApi.getInstance().diaplayImage(cashbackCoupon.getInfo(), centerHolder.image_cashback, R.mipmap.bg_cashback_coupon_valid,0,0);
                if(cashbackCoupon.getCouponName() != null) {
                    centerHolder.name_coupon_cashback.setText(cashbackCoupon.getCouponName());
                }else{
                    centerHolder.name_coupon_cashback.setText("");
                }
                if(cashbackCoupon.getAmount() != null) {
                    centerHolder.tv_amount_cashback.setText(cashbackCoupon.getAmount());
                }else {
                    centerHolder.tv_amount_cashback.setText("");
                }
                // Unlike the privilege block, a missing starting price here still prints the
                // label's surrounding text with no number in between.
                if(cashbackCoupon.getStartingPrice() != null){
                    centerHolder.details_cashback.setText("满"+cashbackCoupon.getStartingPrice()+"元可用");
                }else {
                    centerHolder.details_cashback.setText("满元可用");
                }
                if(cashbackCoupon.getNames() != null){
                    centerHolder.name_cashback.setText("适用商家：" + cashbackCoupon.getNames());
                }else {
                    centerHolder.name_cashback.setText("适用商家：全场通用");
                }
                if(cashbackCoupon.getStartDateStr() != null && cashbackCoupon.getEndDateStr() !=null){
                    centerHolder.validity_cashback .setText("使用时间："+ cashbackCoupon.getStartDateStr() +"~"+cashbackCoupon.getEndDateStr());
                }else {
                    centerHolder.validity_cashback .setText("使用时间："+"");
                }
            }
        }
        return convertView;
    }

    /**
     * Stores the given list itself in place of the current one, then redraws.
     */
    public void setData(List<CashbackCoupon> listAll) {
        mList = listAll;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view of one item_coupon_center row once in its constructor, so getView
     * only sets values on cached references.
     */
    class CenterHolder{
        private LinearLayout rl_gift ;
    private LinearLayout lin_cashback;
    private LinearLayout lin_privilege;
    private ImageView gift_pic;
    private TextView tv_gift_title;
    private ImageView iv_gift_get;
    private ImageView image_privilege;
    private TextView name_privilege;
    private TextView amount_privilege;
    private TextView text_monty_privilege;
    private TextView details_privilege;
    private TextView textView5_privilege;
    private TextView merchantname_privilege;
    private TextView validity_privilege;
    private ImageView iv_privilege_get;
    private ImageView image_cashback;
    private TextView name_coupon_cashback;
    private TextView tv_amount_cashback;
    private TextView tv_monty_cashback;
    private TextView details_cashback;
    private TextView tv_scale_explain_cashback;
    private TextView name_cashback;
    private TextView validity_cashback;
    private ImageView iv_cashback_get;

    public CenterHolder(View convertView){
        rl_gift = (LinearLayout)convertView.findViewById(R.id.rl_gift);
        lin_cashback = (LinearLayout)convertView.findViewById(R.id.lin_cashback);
        lin_privilege = (LinearLayout)convertView.findViewById(R.id.lin_privilege);
        gift_pic = (ImageView)convertView.findViewById(R.id.gift_pic);
        tv_gift_title = (TextView)convertView.findViewById(R.id.tv_gift_title);
        iv_gift_get = (ImageView)convertView.findViewById(R.id.iv_gift_get);
        image_privilege = (ImageView)convertView.findViewById(R.id.image_privilege);
        name_privilege = (TextView)convertView.findViewById(R.id.name_privilege);
        amount_privilege = (TextView)convertView.findViewById(R.id.amount_privilege);
        text_monty_privilege = (TextView)convertView.findViewById(R.id.text_monty_privilege);
        details_privilege = (TextView)convertView.findViewById(R.id.details_privilege);
        textView5_privilege = (TextView)convertView.findViewById(R.id.textView5_privilege);
        merchantname_privilege = (TextView)convertView.findViewById(R.id.merchantname_privilege);
        validity_privilege = (TextView)convertView.findViewById(R.id.validity_privilege);
        iv_privilege_get = (ImageView)convertView.findViewById(R.id.iv_privilege_get);
        image_cashback = (ImageView)convertView.findViewById(R.id.image_cashback);
        name_coupon_cashback = (TextView)convertView.findViewById(R.id.name_coupon_cashback);
        tv_amount_cashback = (TextView)convertView.findViewById(R.id.tv_amount_cashback);
        tv_monty_cashback = (TextView)convertView.findViewById(R.id.tv_monty_cashback);
        details_cashback = (TextView)convertView.findViewById(R.id.details_cashback);
        tv_scale_explain_cashback = (TextView)convertView.findViewById(R.id.tv_scale_explain_cashback);
        name_cashback = (TextView)convertView.findViewById(R.id.name_cashback);
        validity_cashback = (TextView)convertView.findViewById(R.id.validity_cashback);
        iv_cashback_get = (ImageView)convertView.findViewById(R.id.iv_cashback_get);
    }
}
}
