package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortatix.ticket.activity.R;

/**
 * The second and last pay-failed notice: the fund check has timed out again, so only the way to
 * the orders (the caller's cancel listener) is left.
 */
public class PayFailedSecondDialog extends Dialog {

    private View.OnClickListener mCancelClickListener;

    public PayFailedSecondDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_failed_secondtime_layout);
        findViewById(R.id.btn_cancel).setOnClickListener(mCancelClickListener);
    }

    public void setCancelOnClickListener(View.OnClickListener onclickListener) {
        mCancelClickListener = onclickListener;
    }
}
