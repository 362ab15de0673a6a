/*
 * Binds a list of CouponCenterBean records to rows of item_coupon_center. Each row holds three
 * panels (gift, privilege coupon and cashback coupon) and shows at most one of them, chosen from
 * activityType and then couponType. The received value sets each panel's look: "0" shows an
 * enabled claim button, while "2" and any other value show gray art and a disabled button. Tapping
 * a claim button goes through getCoupon, which sends a CouponCenterReq through CouponCenterService
 * along with the shared callback. That callback marks the bean as received "1" on success or
 * toasts the result message, then redraws the list.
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
import com.dortatix.ticket.activity.models.CouponCenterBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CouponCenterReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.CouponCenterService;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.List;

/**
 * Row views are recycled through CenterHolder tags, so every getView pass must reset each
 * visibility, color, background and text it touches, or a reused row keeps the previous bean's
 * state.
 */
public class ItemCouponCenterAdapter extends BaseAdapter{
    /**
     * Held by reference from setData; the callback edits these beans in place, so a claimed row
     * changes on the next redraw without a new list being supplied.
     */
    private List<CouponCenterBean> list;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * One callback serves every row: the bean it receives identifies which row was claimed, so
     * nothing per row is captured here.
     */
    private ModelBase.OnResultBean callback = new ModelBase.OnResultBean() {
        @Override
        public void OnListener(CouponCenterBean object,ModelBase model) {
                // On success the bean becomes received "1", which getView draws with the
                // coupon_geted art and a disabled button; for example, a gift row at "0" turns
                // gray after a successful claim.
                if(model.isSuccess()){
                    object.setReceived("1");
                }else {
                    MyToast.show(model.resultMsg);
                }
            // Called after both outcomes, so the list is rebound even when the claim fails and the
            // bean is left unchanged.
            notifyDataSetChanged();
        }
    };
    /**
     * The context is kept for color and screen-size lookups and is handed to CouponCenterService
     * on each claim.
     */
    public ItemCouponCenterAdapter(Context mContext) {

        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // With no list set yet the adapter reports zero rows, so getView is not asked for any.
        return list==null? 0:list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null before setData instead of throwing.
        return list==null?null:list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so after setData a different bean can get the same id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
         CenterHolder centerHolder;
        // A new row is inflated only when the ListView offers no view to reuse; with a null parent
        // the layout root's layout_ attributes are not applied, and the holder tag lets later
        // reuse skip the findViewById lookups.
        if(view==null){
            view = inflater.inflate(R.layout.item_coupon_center,null);
             centerHolder = new CenterHolder(view);
            view.setTag(centerHolder);
        }else {
            centerHolder = (CenterHolder) view.getTag();
        }

        // The bean is read straight from the list, which relies on getCount having reported rows
        // only for a list that was set.
        final CouponCenterBean couponCenterBean = list.get(i);
        if(couponCenterBean!=null){
            // All three panels are hidden first because a recycled view may still show its
            // previous bean's panel; a bean with a null activityType, or a non-gift bean with a
            // null couponType, ends with every panel hidden.
            centerHolder.rl_gift.setVisibility(View.GONE);
            centerHolder.lin_cashback.setVisibility(View.GONE);
            centerHolder.lin_privilege.setVisibility(View.GONE);
            if(couponCenterBean.getActivityType() != null){
                // activityType "2" selects the gift panel and takes priority, so couponType is
                // never checked for these beans.
                if("2".equals(couponCenterBean.getActivityType())){//礼物
                    centerHolder.rl_gift.setVisibility(View.VISIBLE);
                    centerHolder.lin_cashback.setVisibility(View.GONE);
                    centerHolder.lin_privilege.setVisibility(View.GONE);
                    // Only received "0" gets the claimable look and an enabled button; null, "1",
                    // "2" or any other value falls to the gray branch.
                    if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){
                        centerHolder.rl_gift.setBackgroundResource(R.mipmap.bg_gift);
                        centerHolder.iv_gift_get.setBackgroundResource(R.mipmap.gift_get);
                        centerHolder.iv_gift_get.setEnabled(true);
                        centerHolder.tv_gift_title.setTextColor(mContext.getResources().getColor(R.color.zhi));
                    }else {
                        // Inside the gray branch, "2" picks coupon_taked and every other value
                        // picks coupon_geted; both call Utils.setMagin with zeros and use the same
                        // gray background.
                        if(couponCenterBean.getReceived() != null && "2".equals(couponCenterBean.getReceived())){
                            centerHolder.iv_gift_get.setBackgroundResource(R.mipmap.coupon_taked);
                            Utils.setMagin(centerHolder.iv_gift_get,0,0,0,0);
                            centerHolder.rl_gift.setBackgroundResource(R.mipmap.bg_item_gray_gif);

                        }else {
                            centerHolder.iv_gift_get.setBackgroundResource(R.mipmap.coupon_geted);
                            Utils.setMagin(centerHolder.iv_gift_get,0,0,0,0);
                            centerHolder.rl_gift.setBackgroundResource(R.mipmap.bg_item_gray_gif);
                        }
                        // A disabled view does not deliver clicks, so a row whose received value
                        // is not "0" cannot start another claim through the listener set below.
                        centerHolder.iv_gift_get.setEnabled(false);
                        centerHolder.tv_gift_title.setTextColor(mContext.getResources().getColor(R.color.scale));
                    }

                    UIUtils.setListImageHeightGift(mContext,centerHolder.gift_pic);
                    // A null imgUrl shows the local img_default_bigger picture, but any non-null
                    // value, even an empty one, goes to diaplayImage; the coupon panels test with
                    // Utils.notEmpty instead.
                    if(couponCenterBean.getImgUrl() != null){
                        MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(),centerHolder.gift_pic,R.mipmap.img_default_bigger, Utils.getScreenWidth(mContext),0);
                    }else {
                        centerHolder.gift_pic.setImageResource(R.mipmap.img_default_bigger);
                    }
                    // UIUtils sizes both gift_pic and rl_gift from the context on every bind, not
                    // only when the row is inflated.
                    UIUtils.setHeightGift(mContext,centerHolder.rl_gift);
                    // A null title is written as empty text so a recycled row does not keep the
                    // previous bean's title; the same pattern repeats for every text field below.
                    if(couponCenterBean.getTitle() != null){
                        centerHolder.tv_gift_title.setText(couponCenterBean.getTitle()); // 礼物标题
                    }else {
                        centerHolder.tv_gift_title.setText("");
                    }


                }else  if(couponCenterBean.getCouponType() != null){
                    if("1".equals(couponCenterBean.getCouponType())){//优惠券
                        centerHolder.rl_gift.setVisibility(View.GONE);
                        centerHolder.lin_cashback.setVisibility(View.GONE);
                        centerHolder.lin_privilege.setVisibility(View.VISIBLE);

                        // Claimable privilege rows use red art and the e98b00 color for the
                        // amount, the currency mark and the dash; the gray branch switches all
                        // three to scale.
                        if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){ // 可以领取
                            centerHolder.lin_privilege.setBackgroundResource(R.mipmap.bg_item_red_privilege);
                            centerHolder.iv_privilege_get.setBackgroundResource(R.mipmap.privilege_get);
                            centerHolder.iv_privilege_get.setEnabled(true);
                            centerHolder.amount_privilege.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                            centerHolder.text_monty_privilege.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                            centerHolder.textView5_privilege.setTextColor(mContext.getResources().getColor(R.color.e98b00));
                        }else {
                            centerHolder.lin_privilege.setBackgroundResource(R.mipmap.bg_item_gray_privilege);
                            if(couponCenterBean.getReceived() != null && "2".equals(couponCenterBean.getReceived())){
                                centerHolder.iv_privilege_get.setBackgroundResource(R.mipmap.coupon_taked);
                                Utils.setMagin(centerHolder.iv_privilege_get,0,0,0,0);
                            }else {
                                centerHolder.iv_privilege_get.setBackgroundResource(R.mipmap.coupon_geted);
                                Utils.setMagin(centerHolder.iv_privilege_get,0,0,0,0);
                            }
                            centerHolder.iv_privilege_get.setEnabled(false);
                            centerHolder.amount_privilege.setTextColor(mContext.getResources().getColor(R.color.scale));
                            centerHolder.text_monty_privilege.setTextColor(mContext.getResources().getColor(R.color.scale));
                            centerHolder.textView5_privilege.setTextColor(mContext.getResources().getColor(R.color.scale));
                        }


                        // Both the remote image's placeholder and the local fallback follow
                        // received: "0" uses icon_privilege and any other value uses
                        // icon_privilege_last, so the picture matches the claim state.
                        if(Utils.notEmpty(couponCenterBean.getImgUrl())){
                            if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){
                                MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(),centerHolder.image_privilege,R.mipmap.icon_privilege, 0,0);
                            }else {
                                MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(),centerHolder.image_privilege,R.mipmap.icon_privilege_last, 0,0);
                            }
                        }else {
                            if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){
                                centerHolder.image_privilege.setImageResource(R.mipmap.icon_privilege);
                            }else {
                                centerHolder.image_privilege.setImageResource(R.mipmap.icon_privilege_last);
                            }

                        }
                        if(couponCenterBean.getTitle() != null){
                            centerHolder.name_privilege.setText(couponCenterBean.getTitle()); // 名称
                        }else {
                            centerHolder.name_privilege.setText("");
                        }
                        if(couponCenterBean.getAmount() != null){
                            centerHolder.amount_privilege.setText(couponCenterBean.getAmount()); // 金额
                        }else {
                            centerHolder.amount_privilege.setText("");
                        }
                        if(couponCenterBean.getStartPrice() != null){
                            // Builds the rule text around startPrice; for example, a startPrice of
                            // 50 gives 满50元可用, and a null price clears the line.
                            centerHolder.details_privilege.setText("满"+couponCenterBean.getStartPrice()+"元可用"); // 规则描述
                        }else {
                            centerHolder.details_privilege.setText("");
                        }
                        if(couponCenterBean.getShops() != null){
                            centerHolder.merchantname_privilege.setText("适用商家："+couponCenterBean.getShops());
                        }else {
                            centerHolder.merchantname_privilege.setText("");
                        }
                        // The validity line needs both dates; if either is null the whole line is
                        // cleared instead of showing half a range.
                        if(couponCenterBean.getUseStartDate() != null && couponCenterBean.getUseEndDate() != null){
                            centerHolder.validity_privilege.setText("使用时间："+couponCenterBean.getUseStartDate()+"~"+couponCenterBean.getUseEndDate());
                        }else {
                            centerHolder.validity_privilege.setText("");
                        }

                    } else{
                        // Cashback panel for any couponType other than "1"; it mirrors the
                        // privilege panel field by field, but uses its own art and the new_text
                        // color when claimable.
                        centerHolder.rl_gift.setVisibility(View.GONE);
                        centerHolder.lin_cashback.setVisibility(View.VISIBLE);
                        centerHolder.lin_privilege.setVisibility(View.GONE);
                        if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){ //可以领取
                            centerHolder.lin_cashback.setBackgroundResource(R.mipmap.bg_cashback_coupon);
                            centerHolder.iv_cashback_get.setBackgroundResource(R.mipmap.cashbackcoupon_get);
                            centerHolder.iv_cashback_get.setEnabled(true);
                            centerHolder.tv_amount_cashback.setTextColor(mContext.getResources().getColor(R.color.new_text));
                            centerHolder.tv_monty_cashback.setTextColor(mContext.getResources().getColor(R.color.new_text));
                            centerHolder.tv_scale_explain_cashback.setTextColor(mContext.getResources().getColor(R.color.new_text));

                        }else {
                            // Cashback rows that cannot be claimed reuse the privilege panel's
                            // gray background.
                            centerHolder.lin_cashback.setBackgroundResource(R.mipmap.bg_item_gray_privilege);
                            if(couponCenterBean.getReceived() != null && "2".equals(couponCenterBean.getReceived())){
                                centerHolder.iv_cashback_get.setBackgroundResource(R.mipmap.coupon_taked);
                                Utils.setMagin(centerHolder.iv_cashback_get,0,0,0,0);
                            }else {
                                centerHolder.iv_cashback_get.setBackgroundResource(R.mipmap.coupon_geted);
                                Utils.setMagin(centerHolder.iv_cashback_get,0,0,0,0);
                            }
                            centerHolder.iv_cashback_get.setEnabled(false);
                            centerHolder.tv_amount_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));
                            centerHolder.tv_monty_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));
                            centerHolder.tv_scale_explain_cashback.setTextColor(mContext.getResources().getColor(R.color.scale));

                        }
                        // As in the privilege panel, the image follows received:
                        // bg_cashback_coupon_valid for "0" and the _last variant otherwise.
                        if(Utils.notEmpty(couponCenterBean.getImgUrl())){
                            if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){
                                MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(),centerHolder.image_cashback,R.mipmap.bg_cashback_coupon_valid, 0,0);
                            }else {
                                MyProjectApi.getInstance().diaplayImage(couponCenterBean.getImgUrl(),centerHolder.image_cashback,R.mipmap.bg_cashback_coupon_valid_last, 0,0);
                            }
                        }else {
                            if(couponCenterBean.getReceived() != null && "0".equals(couponCenterBean.getReceived())){
                                centerHolder.image_cashback.setImageResource(R.mipmap.bg_cashback_coupon_valid);
                            }else {
                                centerHolder.image_cashback.setImageResource(R.mipmap.bg_cashback_coupon_valid_last);
                            }
                        }
                        if(couponCenterBean.getTitle() != null){ // 名称
                            centerHolder.name_coupon_cashback.setText(couponCenterBean.getTitle());
                        }else {
                            centerHolder.name_coupon_cashback.setText("");
                        }
                        if(couponCenterBean.getAmount() != null){ // 金额
                            centerHolder.tv_amount_cashback.setText(couponCenterBean.getAmount());
                        }else {
                            centerHolder.tv_amount_cashback.setText("");
                        }
                        if(couponCenterBean.getStartPrice() != null){ // 规则描述
                            centerHolder.details_cashback.setText("满"+couponCenterBean.getStartPrice()+"元可用");
                        }else {
                            centerHolder.details_cashback.setText("");
                        }
                        if(couponCenterBean.getShops() != null){ // 商家
                            centerHolder.name_cashback.setText("适用商家："+couponCenterBean.getShops());
                        }else {
                            centerHolder.name_cashback.setText("");
                        }
                        if(couponCenterBean.getUseStartDate() != null && couponCenterBean.getUseEndDate() != null){ // 使用时间
                            centerHolder.validity_cashback.setText("使用时间："+couponCenterBean.getUseStartDate()+"~"+couponCenterBean.getUseEndDate());
                        }else {
                            centerHolder.validity_cashback.setText("");
                        }
                    }

                }
            }

            // Listeners are reset on every bind so a recycled view claims the bean it now shows,
            // not the one it held before; all three buttons are wired even though at most one
            // panel is visible.
            centerHolder.iv_privilege_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCoupon(couponCenterBean);
                }
            });
            centerHolder.iv_cashback_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCoupon(couponCenterBean);
                }
            });
            centerHolder.iv_gift_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCoupon(couponCenterBean);
                }
            });
        }

        return view;
    }
    /**
     * 抢优惠券
     * @param couponCenterBean
     */
    private void getCoupon(final CouponCenterBean couponCenterBean){
        // A fresh request is built for each tap; each of the four fields is copied only when the
        // bean's value is non-null, so null fields keep whatever CouponCenterReq starts with.
        CouponCenterReq centerReq = new CouponCenterReq();
        if(couponCenterBean.getActivityType() != null){
            centerReq.activityType = couponCenterBean.getActivityType();
        }
        if(couponCenterBean.getCouponId() != null){
            centerReq.couponId = couponCenterBean.getCouponId();
        }
        if(couponCenterBean.getCouponType() != null){
            centerReq.couponType = couponCenterBean.getCouponType();
        }
        if(couponCenterBean.getActivityId() != null){
            centerReq.activityId = couponCenterBean.getActivityId();
        }
        // The bean travels with the request and the shared callback; the callback's object
        // parameter is the bean it marks as received.
        CouponCenterService.getInstance().reciveCoupon(mContext,centerReq,couponCenterBean,callback);
    }
    /**
     * Replaces the list reference and redraws; passing null empties the adapter, since getCount
     * and getItem both treat null as no data.
     */
    public void setData(List<CouponCenterBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Caches the views of all three panels for one inflated row; each field is looked up once in
     * the constructor and reused on every rebind.
     */
    class CenterHolder{
        private LinearLayout rl_gift,lin_cashback,lin_privilege;
        private ImageView gift_pic;
        private TextView tv_gift_title; // 礼物标题
        private ImageView iv_gift_get;

        private RoundImageView image_privilege; //优惠券图片
        private TextView name_privilege;
        private TextView amount_privilege; // 金额
        private TextView text_monty_privilege; // ￥
        private TextView details_privilege; // 满…元可用
        private TextView textView5_privilege; // -
        private TextView merchantname_privilege; // 适用商家
        private TextView validity_privilege; // 使用时间
        private ImageView iv_privilege_get;//领取

        private RoundImageView image_cashback;
        private TextView name_coupon_cashback;
        private TextView tv_amount_cashback;
        private TextView tv_monty_cashback;
        private TextView details_cashback;
        private TextView tv_scale_explain_cashback;
        private TextView name_cashback; // 适用商家
        private TextView validity_cashback; // 使用时间
        private ImageView iv_cashback_get;

        public CenterHolder(View view) {
            rl_gift = (LinearLayout) view.findViewById(R.id.rl_gift);
            lin_cashback = (LinearLayout) view.findViewById(R.id.lin_cashback);
            lin_privilege = (LinearLayout) view.findViewById(R.id.lin_privilege);
            gift_pic = (ImageView) view.findViewById(R.id.gift_pic);
            tv_gift_title = (TextView) view.findViewById(R.id.tv_gift_title);
            iv_gift_get = (ImageView) view.findViewById(R.id.iv_gift_get);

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
}
