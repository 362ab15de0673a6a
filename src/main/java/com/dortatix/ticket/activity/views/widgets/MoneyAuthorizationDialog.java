/*
 * Shows an authorization dialog with cancel, confirm and an underlined agreements link. Cancel
 * closes it, the link opens MoneyAgreementsActivity and closes it, and confirm runs whatever
 * listener the caller supplied.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.money.MoneyAgreementsActivity;

public class MoneyAuthorizationDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView mAgreementsView;
    private TextView mCanelView;
    private TextView mConfirmView;

    /**
     * Must be set through setConfirmOnClickListener before onCreate runs, which happens when the
     * dialog is first shown; this field is read only there.
     */
    private View.OnClickListener mClickListener;

    public MoneyAuthorizationDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MoneyAuthorizationDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_money_authorization_layout);

        mAgreementsView = (TextView) findViewById(R.id.agreements);
        mAgreementsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mAgreementsView.setTextColor(Color.BLUE);

        mCanelView = (TextView) findViewById(R.id.btn_cancel);
        mCanelView.setOnClickListener(this);
        mConfirmView = (TextView) findViewById(R.id.btn_confirm);
        // Because the listener is attached here, one set later never reaches the confirm button;
        // the dialog does not close itself on confirm.
        mConfirmView.setOnClickListener(mClickListener);

        mAgreementsView.setOnClickListener(this);
    }

    public void setConfirmOnClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;

    }

    @Override
    public void onClick(View v) {
        // Matches by view id; confirm never reaches this method because it has its own listener.
        if (v.getId() == mCanelView.getId()) {
            cancel();
        } else if (v.getId() == mAgreementsView.getId()) {
            mContext.startActivity(new Intent(mContext, MoneyAgreementsActivity.class));
            cancel();
        }
    }
}
