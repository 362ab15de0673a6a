/*
 * BaseActivity subclass that calls popActivity on resume and pushActivity on pause, after
 * BaseActivity's hooks run.
 */
package com.dortatix.ticket.activity.activies;

public class ForQuitBaseActivity extends BaseActivity {
	@Override
	public void onResume() {
		super.onResume();
		NewActivityManager.getActivityManager().popActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		NewActivityManager.getActivityManager().pushActivity(this);
	}
}
