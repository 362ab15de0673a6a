/*
 * A two-button dialog whose button actions come entirely from the caller. The setters only store
 * the listeners in fields, and onCreate attaches them when it inflates the layout, so they must be
 * set before the first show. Neither button dismisses the dialog by itself; only the supplied
 * listeners decide what a click does.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;

public class PayFailedFirstDialog  extends Dialog {

	private Context mContext;
	private TextView mCanelView;
	private TextView mConfirmView;
	private View.OnClickListener mClickListener;
	private View.OnClickListener mCancelClickListener;
	
    public PayFailedFirstDialog(Context context) {
        super(context);
        mContext = context;
    }    
    
    public PayFailedFirstDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.dialog_pay_failed_firsttime_layout);
    	
    	mCanelView = (TextView)findViewById(R.id.btn_cancel);
    	// A listener that is still null at this point leaves the button with no click handling.
    	mCanelView.setOnClickListener(mCancelClickListener);
    	
    	mConfirmView = (TextView)findViewById(R.id.btn_confirm);
    	mConfirmView.setOnClickListener(mClickListener);
    	
    }
    
    /**
     * onCreate reads this field only once, so calling this after the dialog has been created does
     * not reach the view.
     */
    public void setConfirmOnClickListener(android.view.View.OnClickListener onclickListener) {
    	mClickListener = onclickListener;
    }
    
    public void setCancelOnClickListener(android.view.View.OnClickListener onclickListener) {
    	mCancelClickListener = onclickListener;
    }
}
