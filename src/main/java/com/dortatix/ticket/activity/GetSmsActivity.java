/*
 * Shows a screen whose single switch turns JPush notifications on or off for this app. onCreate
 * takes the shared preferences from the application and then builds the view in init(). init()
 * adds the inflated layout to the base activity's root view, hides the right button, wires the
 * left one to close the screen and sets the switch from the current push state. Each switch change
 * reads that state again and flips it. The left button and the hardware back key both leave
 * through back().
 */
package com.dortatix.ticket.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.dortatix.ticket.weight.SwitchView;

public class GetSmsActivity extends BaseActivity{
	private LayoutInflater inflater;
	private View layout;
	private SwitchView switchView;
	private  SharedPreferences preferences;
	private TicketsApplication application;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		application=(TicketsApplication) getApplication();
		preferences=application.getpPreferences();
		init();
	}
	private void init() {
		inflater=this.getLayoutInflater();
		layout=inflater.inflate(R.layout.get_sms_layout,null);
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout,params);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				back();
			}
			
		});
		title.setText("接收信息");
		switchView = (SwitchView) layout.findViewById(R.id.switchView);
		// The switch starts on while push is running and off once it has been stopped.
		switchView.setSwitchStatus(JPushInterface.isPushStopped(GetSmsActivity.this) ? false : true);
		
		// Toggles the push service on each switch change
		switchView.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
			
			@Override
			public void onSwitchChanged(boolean open) {
				// The new state follows from whether push is stopped right now, not from the open
				// argument.
				if (!JPushInterface.isPushStopped(GetSmsActivity.this)) {
					JPushInterface.stopPush(GetSmsActivity.this);
				} else {
					JPushInterface.resumePush(GetSmsActivity.this);
				}
			}
		});
		
	}
	
	private void back(){
		this.finish();
		// Called right after finish(), so the slide-out animation applies to leaving this screen.
		this.overridePendingTransition(R.anim.left_in,R.anim.right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}

}
