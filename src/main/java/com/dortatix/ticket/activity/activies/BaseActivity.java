/*
 * ActivityGroup base whose resume hook calls popActivity and whose pause hook calls pushActivity
 * on the object from NewActivityManager.getActivityManager(), each after the framework's own
 * handling.
 */
package com.dortatix.ticket.activity.activies;

import android.app.ActivityGroup;
import android.view.View;

public class BaseActivity extends ActivityGroup {

	public static final String SEPERATOR_MERCHANT = ":";
	public static final String SEPRRATOR_GOODS = ";";

	protected View emptyView;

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
