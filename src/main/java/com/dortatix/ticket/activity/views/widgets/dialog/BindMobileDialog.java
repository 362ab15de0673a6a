/*
 * Shows a bind-mobile prompt. Its confirm button only cancels the dialog, while the caller
 * supplies the action of its check button through setBindOnClickListener.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;

public class BindMobileDialog extends Dialog implements android.view.View.OnClickListener{

	private Context mContext;
	private TextView mTitleView;
	private TextView mCheckView;
	private TextView mConfirmView;
    public BindMobileDialog(Context context) {
        super(context);
        mContext = context;
    }    
    
    public BindMobileDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.dialog_bind_mobile_layout);
    	
    	mTitleView = (TextView)findViewById(R.id.title);
    	
    	// No listener is attached to the check view here. Its click handling comes only from
    	// setBindOnClickListener.
    	mCheckView = (TextView)findViewById(R.id.btn_check);
    	mConfirmView = (TextView)findViewById(R.id.btn_confirm);
    	mConfirmView.setOnClickListener(this);
    	
    }
    
    
    /**
     * mCheckView is assigned in onCreate, so this must be called after the dialog has been shown.
     * Earlier calls dereference null.
     */
    public void setBindOnClickListener(android.view.View.OnClickListener onClickListener) {
    	mCheckView.setOnClickListener(onClickListener);
    }
    
    @Override
	public void onClick(View v) {

		// Only the confirm view is routed to this handler, because the check view's listener is
		// the caller's own.
		if (v.getId() == mConfirmView.getId()) {
			// 取消按钮
			cancel();
		}
	}
}
