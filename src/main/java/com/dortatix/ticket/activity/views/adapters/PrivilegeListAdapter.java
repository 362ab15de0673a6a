/*
 * A list adapter for cashback coupons in one status tab. setData supplies the list and the status
 * string together. Status "0" draws active rows with a give button; "1" and "2" grey the row and
 * show a used stamp or a different stamp. Pressing give opens TicketGiveAwayDialog, which checks
 * the phone number and then calls PrivilegeService.givePri. callbackGive handles the result: it
 * hides the progress dialog, shows a toast and tells the activity's AdapterCallBack which status
 * to refresh. The status must be non-null once a list is set, because getView calls equals on it.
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
import com.dortatix.ticket.activity.activies.privilege.PrivilegeListActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.PrivilegeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;
import com.dortatix.ticket.activity.views.widgets.dialog.TicketGiveAwayDialog;

import java.util.List;

public class PrivilegeListAdapter extends BaseAdapter {

    private List<CashbackCoupon> mPrivilegeList;
    private LayoutInflater mInflater;
    private Context mContext;
    private PrivilegeListActivity.AdapterCallBack mCallback;
    /**
     * Compared against the literals "0", "1" and "2" to choose images, colours and stamps.
     */
    private String mCurrentStatus;

    public PrivilegeListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Replaces the list reference and the status together, then redraws, so rows are never styled
     * with a status from another list.
     */
    public void setData(List<CashbackCoupon> privilegeList,String status) {
        mPrivilegeList = privilegeList;
        mCurrentStatus = status;
        notifyDataSetChanged();
    }
    /**
     * Optional; callbackGive checks it for null before use.
     */
    public void setAdapterCallBack(PrivilegeListActivity.AdapterCallBack mCallback){
        this.mCallback = mCallback;
    }
    @Override
    public int getCount() {
        return (mPrivilegeList == null) ? 0 : mPrivilegeList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mPrivilegeList == null) ? null : mPrivilegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no styling carries
        // over between rows.
        View view = mInflater.inflate(R.layout.item_privilege_list,null);
        LinearLayout mBgLayout = (LinearLayout) view.findViewById(R.id.rl_bg);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView amountView = (TextView) view.findViewById(R.id.amount);
        TextView validityView = (TextView) view.findViewById(R.id.validity);
        TextView startPriceView = (TextView) view.findViewById(R.id.start_price);
        TextView merchant_name = (TextView) view.findViewById(R.id.merchant_name);
        TextView moneySymbolView = (TextView) view.findViewById(R.id.text_monty);
        TextView tv_dikou = (TextView) view.findViewById(R.id.tv_dikou);
        ImageView redPriceView = (ImageView) view.findViewById(R.id.image);
        TextView giveBtn = (TextView) view.findViewById(R.id.btn_give);
        ImageView iv_privlege_get = (ImageView) view.findViewById(R.id.iv_privlege_get);
        RoundImageView roundImageView = (RoundImageView)view.findViewById(R.id.image);
        CashbackCoupon privilege = (CashbackCoupon) getItem(position);
        if (privilege != null) {

            // When the coupon has info, it is passed to diaplayImage with an icon chosen by
            // status; otherwise that same status icon is set directly.
            if (Utils.notEmpty(privilege.getInfo())){
                if(this.mCurrentStatus.equals("0")){
                    MyProjectApi.getInstance().diaplayImage(privilege.getInfo(), redPriceView,R.mipmap.icon_privilege,0,0);
                }else{
                    MyProjectApi.getInstance().diaplayImage(privilege.getInfo(), redPriceView,R.mipmap.icon_privilege_last,0,0);
                }
            }else{
                if(this.mCurrentStatus.equals("0")){
                    redPriceView.setImageResource(R.mipmap.icon_privilege);
                }else{
                    redPriceView.setImageResource(R.mipmap.icon_privilege_last);
                }

            }


            if (privilege.getCouponName() != null){
                nameView.setText(privilege.getCouponName());
            }else{
                nameView.setText("");
            }

            if (privilege.getAmountStr() != null){
                amountView.setText(privilege.getAmountStr());
            }else{
                amountView.setText("");
            }
            //开始时间-结束时间
            if (privilege.getStartDateStr() != null && privilege.getEndDateStr()!= null){
                validityView.setText("使用时间:"+privilege.getStartDateStr() + "~" +privilege.getEndDateStr());
            }else{
                validityView.setText("");
            }
            // A starting price of "50" shows "满50元可用"; an empty price clears the text.
            if (Utils.notEmpty(privilege.getStartingPriceStr())){
                startPriceView.setText("满" + privilege.getStartingPriceStr() + "元可用");
            }else{
                startPriceView.setText("");
            }

            // When no merchant names are set, a fixed 全场通用 label is shown after the same prefix.
            if(Utils.notEmpty(privilege.getNames())){
                merchant_name.setText("适用商家：" + privilege.getNames());
            }else{
                merchant_name.setText("适用商家：全场通用");
            }

            // The position is stored in the tag so that the single shared listener can find the
            // coupon; it is read back with an int cast.
            giveBtn.setTag(position);
            giveBtn.setOnClickListener(listener);

        }
        // Greyed tabs hide the give button with INVISIBLE, which keeps its space in the layout;
        // the stamp image tells status "1" apart from "2".
        if(mCurrentStatus.equals("1") || mCurrentStatus.equals("2")){
            mBgLayout.setBackgroundResource(R.mipmap.bg_item_gray_privilege);
            moneySymbolView.setTextColor(mContext.getResources().getColor(R.color.a8a8a8a));
            amountView.setTextColor(mContext.getResources().getColor(R.color.a8a8a8a));
            tv_dikou.setTextColor(mContext.getResources().getColor(R.color.a8a8a8a));
            giveBtn.setVisibility(View.INVISIBLE);
            iv_privlege_get.setVisibility(View.VISIBLE);
            if(mCurrentStatus.equals("1")){
                iv_privlege_get.setBackgroundResource(R.mipmap.coupon_used);
            }else{
                iv_privlege_get.setBackgroundResource(R.mipmap.coupon_last);
            }
        }else{
            iv_privlege_get.setVisibility(View.GONE);
            mBgLayout.setBackgroundResource(R.mipmap.bg_item_red_privilege);
            moneySymbolView.setTextColor(mContext.getResources().getColor(R.color.e98b00));
            amountView.setTextColor(mContext.getResources().getColor(R.color.e98b00));
            // On the active tab, the give button shows only when couponStatus is non-empty and not
            // "2".
            if(Utils.notEmpty(privilege.couponStatus)){
                if(privilege.couponStatus.equals("2")){
                    giveBtn.setVisibility(View.GONE);
                }else{
                    giveBtn.setVisibility(View.VISIBLE);
                }
            }else{
                giveBtn.setVisibility(View.GONE);
            }

        }
        view.setEnabled(false);
        return view;
    }

    /**
     * One listener is shared by all rows; switching on the view id means only the give button
     * acts.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            final CashbackCoupon privilege = (CashbackCoupon) getItem(position);
            switch (v.getId()){
                case R.id.btn_give:
                    showGiveDialog(privilege);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The progress dialog shown before the request is closed on both success and failure; on
     * failure the server's resultMsg is shown.
     */
    private ModelBase.OnResult callbackGive = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show("赠送成功");
                if(mCallback != null){
                    mCallback.privilegeGiveSuccess(mCurrentStatus);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Each confirm press first checks the phone number. If the button still shows the step-1
     * label, the dialog's confirmPhoneNum is called. Any other label cancels the dialog and sends
     * the gift.
     */
    private void showGiveDialog(final CashbackCoupon privilege) {
        final TicketGiveAwayDialog dialog = new TicketGiveAwayDialog(mContext, R.style.MyDialog);
        dialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView btn = (TextView) v;
                String phoneNum = dialog.getPhoneNum();
                // An empty or invalid number shows a toast and sends nothing, so the dialog stays
                // open.
                if (!Utils.notEmpty(phoneNum)) {
                    MyToast.show(R.string.input_phonenum);
                } else if (!Utils.isMobileNO(phoneNum)) {
                    MyToast.show(R.string.error_message_phonenum_error);
                } else {
                    if (btn.getText().equals(mContext.getString(R.string.btn_ticket_gift_dialog_step1))) {
                        dialog.confirmPhoneNum(phoneNum);
                    } else {
                        // The dialog is closed and a progress dialog is shown before the request;
                        // callbackGive closes the progress dialog.
                        dialog.cancel();
                        DialogUtil.showProgressDialog(mContext);
                        PrivilegeService.getInstance().givePri(mContext, privilege.getId(), phoneNum, callbackGive);
                    }
                }
            }
        });
        dialog.show();
    }

}
