/*
 * AppCompatActivity base that calls NewActivityManager's popActivity on each resume and
 * pushActivity on each pause, after the framework's own handling.
 */
package com.dortatix.ticket.activity.activies;

import android.support.v7.app.AppCompatActivity;

public class ForQuitVideoBaseActivity extends AppCompatActivity {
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
