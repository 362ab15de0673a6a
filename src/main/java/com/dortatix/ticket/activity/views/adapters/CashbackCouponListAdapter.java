/*
 * Feeds a list view with cashback coupons and lets the user give an active coupon to another phone
 * number. setData stores the list together with one status string, and getView applies that status
 * to every row: "1" (used) and "2" (expired) draw a grey row with a stamp and no give button, and
 * any other value draws an active row. The give button's tag carries the row position. The shared
 * click listener reads that position back and opens a two-step phone-number dialog. The confirmed
 * request goes to the cashback service, and its result arrives in callbackGive, which closes the
 * progress dialog, shows a toast and, on success, hands the current status to the activity
 * callback.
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
import com.dortatix.ticket.activity.activies.privilege.CashbackCouponListActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.CashbackService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;
import com.dortatix.ticket.activity.views.widgets.dialog.TicketGiveAwayDialog;

import java.util.List;

/**
 * 返券列表
 *
 */
public class CashbackCouponListAdapter extends BaseAdapter {
    private List<CashbackCoupon> mPrivilegeList;
    /**
     * Status shared by the whole list and compared with "1" and "2" for every row; getView calls
     * equals on it, so setData must supply it before any row is drawn.
     */
    private String mCurrentStatus;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Told about a successful gift. If it stays null, a successful gift only shows a toast.
     */
    private CashbackCouponListActivity.AdapterCallBack mCallback;
    public CashbackCouponListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Replaces the list and the status together and asks the list to redraw. A null list gives
     * zero rows, because getCount and getItem both check for null.
     */
    public void setData(List<CashbackCoupon> privilegeList, String currentStatus) {
        mPrivilegeList = privilegeList;
        mCurrentStatus = currentStatus;
        notifyDataSetChanged();
    }

    /**
     * 转赠成功的回调
     *
     * @param adapterCallBack
     */
    public void setAdapterCallBack(
            CashbackCouponListActivity.AdapterCallBack adapterCallBack) {
        this.mCallback = adapterCallBack;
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

        // A fresh row is inflated on every call and convertView is ignored, so no recycled row can
        // carry colours or visibility over. Passing parent with false only supplies layout params
        // and does not attach the row.
        convertView = mInflater.inflate(R.layout.item_cashback_coupon_lists, parent,
                false);
        final LinearLayout  mBgLayout = (LinearLayout) convertView.findViewById(R.id.rl_bg);
        final RoundImageView cashback_cashback = (RoundImageView) convertView
                .findViewById(R.id.cashback_cashback);
        TextView name_coupon = (TextView) convertView.findViewById(R.id.name_coupon);
        TextView nameView = (TextView) convertView
                .findViewById(R.id.name);//商家列表
        TextView validityView = (TextView) convertView
                .findViewById(R.id.validity); //时间说明
        TextView startPriceView = (TextView) convertView
                .findViewById(R.id.start_price);

        TextView giveBtn = (TextView) convertView
                .findViewById(R.id.btn_give);

        TextView tv_scale_value = (TextView) convertView.findViewById(R.id.tv_scale_value);

        TextView tv_scale = (TextView) convertView.findViewById(R.id.tv_scale);
        TextView tv_scale_explain = (TextView) convertView.findViewById(R.id.tv_scale_explain);
        ImageView iv_cashbcak_get = (ImageView) convertView.findViewById(R.id.iv_cashbcak_get);

        CashbackCoupon cashbackCoupon = (CashbackCoupon) getItem(position);
        if (cashbackCoupon != null) {

            // With image info the coupon image is loaded through the API helper, passing a
            // drawable chosen by status. Without it, that same status-dependent drawable is set
            // directly.
            if (cashbackCoupon.getInfo()!= null) {
                if (mCurrentStatus.equals("1") || mCurrentStatus.equals("2")) {
                    MyProjectApi.getInstance().diaplayImage(cashbackCoupon.getInfo(), cashback_cashback, R.mipmap.bg_cashback_coupon_valid_last, 0, 0);
                } else {
                    MyProjectApi.getInstance().diaplayImage(cashbackCoupon.getInfo(), cashback_cashback, R.mipmap.bg_cashback_coupon_valid, 0, 0);
                }
             } else {
                if (mCurrentStatus.equals("1") || mCurrentStatus.equals("2")) {
                    cashback_cashback.setImageResource(R.mipmap.bg_cashback_coupon_valid_last);
                } else {
                    cashback_cashback.setImageResource(R.mipmap.bg_cashback_coupon_valid);
                }
            }
            //返券名称
           if (cashbackCoupon.getCouponName() != null){
               name_coupon.setText(cashbackCoupon.getCouponName());
           }else{
               name_coupon.setText("");
           }
            //商家列表
            if (cashbackCoupon.getNames()!= null) {
                // When the merchant names are null, the prefix is followed by the fixed "全场通用"
                // label instead.
                nameView.setText("适用商家："+cashbackCoupon.getNames());
            }else{
                nameView.setText("适用商家："+"全场通用");
            }

            //设置时间
            if (cashbackCoupon.getStartDateStr()!= null && cashbackCoupon.getEndDateStr()!= null){
                validityView.setText("使用时间:"+cashbackCoupon.getStartDateStr()+ "~" +cashbackCoupon.getEndDateStr());
            }else{
                validityView.setText("");
            }
            //满减
            if (Utils.notEmpty(cashbackCoupon.getStartingPriceStr())) {
                startPriceView.setText("满"+cashbackCoupon.getStartingPriceStr()+"元可用");
            }else{
                startPriceView.setText("");

            }

            // The amount is shown as a percentage, so "5" becomes "5%". When Utils.notEmpty
            // rejects it, "--" is shown.
            if (Utils.notEmpty(cashbackCoupon.getAmountStr())) {
                tv_scale_value.setText(cashbackCoupon.getAmountStr()+"%");
            } else {
                tv_scale_value.setText("--");
            }
            // The position stored in the tag is how the shared listener finds which coupon was
            // tapped.
            giveBtn.setTag(position);
            giveBtn.setOnClickListener(listener);
        }

            //更改背景 1已使用  2已过期  其他有效
            if (mCurrentStatus.equals("1") || mCurrentStatus.equals("2")) {
                giveBtn.setVisibility(View.INVISIBLE);
                mBgLayout.setBackgroundResource(R.mipmap.bg_item_gray_privilege);
                tv_scale_value.setTextColor(mContext.getResources().getColor(R.color.a8a8a8a));
                tv_scale.setTextColor(mContext.getResources().getColor(R.color.a8a8a8a));
                tv_scale_explain.setTextColor(mContext.getResources().getColor(R.color.a8a8a8a));
                nameView.setTextColor(mContext.getResources().getColor(R.color.scale));
                validityView.setTextColor(mContext.getResources().getColor(R.color.scale));
                iv_cashbcak_get.setVisibility(View.VISIBLE);
                if (mCurrentStatus.equals("1")) {
                    iv_cashbcak_get.setBackgroundResource(R.mipmap.coupon_used);
                } else {
                    iv_cashbcak_get.setBackgroundResource(R.mipmap.coupon_last);
                }
            } else {
                iv_cashbcak_get.setVisibility(View.GONE);
                mBgLayout.setBackgroundResource(R.mipmap.bg_cashback_coupon);
                tv_scale_value.setTextColor(mContext.getResources().getColor(R.color.new_text));
                tv_scale.setTextColor(mContext.getResources().getColor(R.color.new_text));
                tv_scale_explain.setTextColor(mContext.getResources().getColor(R.color.new_text));
                nameView.setTextColor(mContext.getResources().getColor(R.color.time));
                validityView.setTextColor(mContext.getResources().getColor(R.color.time));

                // On active lists the give button appears only when the coupon's own couponStatus
                // is non-empty and not "2"; an empty status or "2" hides it.
                if (Utils.notEmpty(cashbackCoupon.couponStatus)) {
                    if (cashbackCoupon.couponStatus.equals("2")) {
                        giveBtn.setVisibility(View.GONE);
                    } else {
                        giveBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    giveBtn.setVisibility(View.GONE);
                }
            }

        convertView.setEnabled(false);

        return convertView;
    }

    /**
     * One listener serves all rows. It turns the tag back into a position, fetches that coupon,
     * and opens the dialog only for the btn_give id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            CashbackCoupon cashbackCoupon = (CashbackCoupon) getItem(position);

            if (view.getId() == R.id.btn_give) {
                showGiveDialog(cashbackCoupon);
            }
        }
    };

    /**
     * 转赠结果的回调
     */
    private ModelBase.OnResult callbackGive = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase baseModel) {
            // The progress dialog opened in showGiveDialog is closed first, whether the request
            // succeeded or failed.
            DialogUtil.cancelProgressDialog();
            if (baseModel.isSuccess()) {
                MyToast.show("转赠成功");
                if (mCallback != null) {
                    mCallback.privilegeGiveSuccess(mCurrentStatus);
                }

            } else {
                // On failure the server's resultMsg is shown as the toast.
                MyToast.show(baseModel.resultMsg);
            }
        }
    };

    /**
     * The dialog's confirm button first validates the phone number: an empty number or one
     * rejected by Utils.isMobileNO only shows a toast. While the button text equals the step-one
     * string, a press calls confirmPhoneNum. Any later press sends the gift.
     */
    private void showGiveDialog(final CashbackCoupon CashbackCoupon) {
        final TicketGiveAwayDialog dialog = new TicketGiveAwayDialog(mContext, R.style.MyDialog);
        dialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView btn = (TextView) view;
                String phoneNum = dialog.getPhoneNum();
                if (!Utils.notEmpty(phoneNum)) {
                    MyToast.show(R.string.input_phonenum);
                } else if (!Utils.isMobileNO(phoneNum)) {
                    MyToast.show(R.string.error_message_phonenum_error);
                } else if (btn.getText().equals(mContext.getString(R.string.btn_ticket_gift_dialog_step1))) {
                    dialog.confirmPhoneNum(phoneNum);
                } else {

                    // The input dialog is closed before the progress dialog opens and the request
                    // starts. callbackGive closes the progress dialog when the result arrives.
                    dialog.cancel();
                    DialogUtil.showProgressDialog(mContext);
                    CashbackService.getInstance().giveCashBack(mContext, CashbackCoupon.getId(), phoneNum, callbackGive);
                }
            }
        });

        dialog.show();
    }
}
