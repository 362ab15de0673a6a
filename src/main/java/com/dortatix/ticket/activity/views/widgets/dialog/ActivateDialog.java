/*
 * Shows the result of a ticket activation. onCreate inflates the layout and checks the success
 * flag given at construction: on success it shows the check button under a fixed success title,
 * and otherwise it hides that button and uses the result message as the title. Clicking check
 * opens the user main screen and finishes the owning TicketActivateActivity, but only when an
 * activation type was set. Both buttons cancel the dialog. setContent writes to a view looked up
 * in onCreate, so it needs the dialog to have been created first.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ticket.TicketActivateActivity;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;

public class ActivateDialog  extends Dialog implements android.view.View.OnClickListener{

	private TicketActivateActivity mContext;
	private TextView mTitleView;
	private TextView mContentView;
	private TextView mCheckView;
	private TextView mConfirmView;
	/**
	 * Stays false for the constructors that take no isSuccess, so those instances always take the
	 * failure branch in onCreate.
	 */
	private boolean mIsSuccess;
	private String mActivateType;
	/**
	 * Only the four-argument constructor assigns this. Otherwise it stays null, and that null
	 * becomes the title text on failure.
	 */
	private String mResultMsg;
    public ActivateDialog(TicketActivateActivity context) {
        super(context);
        mContext = context;
    }    
    
    public ActivateDialog(TicketActivateActivity context ,boolean isSuccess) {
        super(context);
        mContext = context;
        mIsSuccess = isSuccess;
    }
    
    public ActivateDialog(TicketActivateActivity context, int theme) {
        super(context, theme);
        mContext = context;
    }
    
    public ActivateDialog(TicketActivateActivity context, int theme,boolean isSuccess ,String resultMsg) {
        super(context, theme);
        mContext = context;
        mIsSuccess = isSuccess;
        mResultMsg = resultMsg;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.dialog_activate_layout);
    	
    	mTitleView = (TextView)findViewById(R.id.title);
    	mContentView = (TextView)findViewById(R.id.content);
    	
    	mCheckView = (TextView)findViewById(R.id.btn_check);
    	mCheckView.setOnClickListener(this);
    	mConfirmView = (TextView)findViewById(R.id.btn_confirm);
    	mConfirmView.setOnClickListener(this);
    	
    	// Read once here, so changing the outcome after creation has no effect on the shown
    	// buttons or title.
    	if(mIsSuccess){
    		mCheckView.setVisibility(View.VISIBLE);
    		mTitleView.setText("激活成功");
    	}else{
    		mCheckView.setVisibility(View.GONE);
    		mTitleView.setText(mResultMsg);
    	}
    	
    }
    
    public void setContent(String content){
    	// mContentView is null until onCreate has run, for example through show(), so calling this
    	// earlier throws NullPointerException.
    	mContentView.setText(content);
    }
    
    public void setActivateType(String activateType){
    	mActivateType = activateType;
    }
    
    @Override
	public void onClick(View v) {

		if (v.getId() == mCheckView.getId()) {
			// 查看激活劵
			if (Utils.notEmpty(mActivateType)) {
				NaviJump.gotoUserMainActivity(mContext);
				mContext.finish();
			}
			// Runs in both cases, so the dialog is cancelled even after navigating away and
			// finishing the host.
			cancel();
		} else if (v.getId() == mConfirmView.getId()) {
			// 取消按钮
			cancel();
		}
	}

}
