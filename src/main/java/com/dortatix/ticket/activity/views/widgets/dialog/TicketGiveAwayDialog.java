/*
 * Two-step phone number dialog for giving a ticket away. onCreate inflates the layout and sends
 * cancel taps to onClick and confirm taps to the listener from setConfirmOnClickListener. It then
 * chooses between the editable field and the read-only number by the confirm button's current
 * text. Callers read the entry with getPhoneNum, then call confirmPhoneNum, which relabels the
 * button for the second step and shows the number as plain text.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.Utils;

public class TicketGiveAwayDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText mEtPhoneNum;
    private View.OnClickListener mClickListener;
    private TextView mCanelView;
    private TextView mTvPhoneNum;
    private TextView mConfirmView;

    public TicketGiveAwayDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public TicketGiveAwayDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_ticket_giveaway_layout);
        mEtPhoneNum = (EditText) this.findViewById(R.id.et_phonenum);
        mTvPhoneNum = (TextView) this.findViewById(R.id.tv_phonenum);
        mCanelView = (TextView) this.findViewById(R.id.btn_cancel);
        mCanelView.setOnClickListener(this);
        mConfirmView = (TextView) this.findViewById(R.id.btn_confirm);
        // The listener is read only here, so setConfirmOnClickListener must run before the dialog
        // is first shown; a later call does not reach the button.
        mConfirmView.setOnClickListener(mClickListener);

        // If the button still has the step-one label, input is pending and the edit field shows;
        // any other label shows the read-only number instead.
        if (mConfirmView.getText().equals(mContext.getString(R.string.btn_ticket_gift_dialog_step1))) {
            mTvPhoneNum.setVisibility(View.GONE);
            mEtPhoneNum.setVisibility(View.VISIBLE);
        } else {
            mTvPhoneNum.setVisibility(View.VISIBLE);
            mEtPhoneNum.setVisibility(View.GONE);
        }
    }

    public void setConfirmOnClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public String getPhoneNum() {
        // Returns null rather than an empty string when Utils.notEmpty rejects the field.
        return Utils.notEmpty(mEtPhoneNum) ? mEtPhoneNum.getText().toString() : null;
    }

    public void setPhoneNum(String mobile) {
        // A null or empty number leaves the field's current text untouched.
        if (!TextUtils.isEmpty(mobile))
            mEtPhoneNum.setText(mobile);
    }

    public void confirmPhoneNum(String mobile) {
        this.mConfirmView.setText(R.string.btn_ticket_gift_dialog_step2);
        // With an empty number the button is still relabelled, but the edit field stays visible.
        if (!TextUtils.isEmpty(mobile)) {
            mTvPhoneNum.setText("您输入的手机号码为:" + mobile);
            mTvPhoneNum.setVisibility(View.VISIBLE);
            mEtPhoneNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCanelView.getId()) {
            this.cancel();
        }
    }


}
