/*
 * Routes taps on the car-wash screen: the back button closes the activity, and the liebiao button
 * opens the tickets details screen with a slide animation.
 */
package com.dortatix.ticket.activity;

import android.content.Intent;
import android.view.View;

class CarWashClickListener implements View.OnClickListener {
	final CarWashActivity carWashActivity;

	CarWashClickListener(CarWashActivity activity) {
		carWashActivity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			carWashActivity.finish();
			break;
		// Opens XiCheFangTicketsDetails from the activity's mContext; taps on any other view are
		// ignored.
		case R.id.liebiao:
			{
				Intent intent = new Intent(carWashActivity.mContext,
						XiCheFangTicketsDetails.class);
				carWashActivity.startActivity(intent);
				carWashActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
			break;
		default:
			break;
		}
	}
}
