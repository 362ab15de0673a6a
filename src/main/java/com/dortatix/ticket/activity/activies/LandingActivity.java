/*
 * Shows a no-title landing screen that pages through three images, one per mipmap id, in a
 * ViewFlipper with a row of indicator dots. onCreate builds an ImageView per image, tagged with
 * its index, and hands the list to fillViewFlipper, which also builds the dots and the
 * GestureDetector. onTouchEvent feeds touches to that detector, and onFling turns horizontal
 * flings into page changes by reading the current view's tag. Flinging left past the last image
 * opens LoginActivity and closes this screen.
 */
package com.dortatix.ticket.activity.activies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class LandingActivity extends Activity implements OnGestureListener {

	@Bind(R.id.viewflipper)
	ViewFlipper mFlipper;

	@Bind(R.id.indicator)
	LinearLayout mIndicator;

	private GestureDetector mGestureDetector;
	private LandingActivity mContext;

	private List<ImageView> mDotViews;

	/**
	 * The thresholds compare against MotionEvent coordinates and fling velocity, measured in
	 * pixels and pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * The order here is the page order; the index of the last entry marks the page that leads on
	 * to login.
	 */
	private static final int[] imgIds = {R.mipmap.img_landing1,
			R.mipmap.img_landing2, R.mipmap.img_landing3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_landing);
		ButterKnife.bind(this);

		mContext = this;

		if (imgIds != null && imgIds.length > 0) {
			List<View> views = new ArrayList<>();
			for (int i = 0; i < imgIds.length; i++) {
				ImageView imgView = new ImageView(this);
				// The tag holds the page index; onFling reads it back with an Integer cast, so
				// every page view needs an Integer tag.
				imgView.setTag(i);
				imgView.setScaleType(ScaleType.FIT_XY);
				imgView.setImageResource(imgIds[i]);
				views.add(imgView);
			}

			fillViewFlipper(views);
		}

	}

	/**
	 * Rebuilds the pages and dots from scratch; a null or empty list leaves everything as it was,
	 * including a null detector.
	 */
	public void fillViewFlipper(List<View> views) {
		if (views != null && views.size() > 0) {
			// Clearing both containers first keeps repeated calls from stacking duplicate pages
			// and dots.
			mIndicator.removeAllViews();
			mFlipper.removeAllViews();

			// Created only here, so onTouchEvent handles nothing until pages exist.
			mGestureDetector = new GestureDetector(mContext, this);

			mDotViews = new ArrayList<>();

			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			for (int i = 0; i < views.size(); i++) {
				mFlipper.addView(views.get(i));

				ImageView dot = new ImageView(mContext);
				dot.setLayoutParams(params);
				dot.setImageResource(R.drawable.selector_dot);
				dot.setPadding(5, 0, 5, 0);
				// The dots are disabled and only the selected state changes, which picks the
				// drawable from selector_dot.
				dot.setEnabled(false);

				mDotViews.add(dot);
				mIndicator.addView(dot);
			}

			if (mDotViews.size() > 0) {
				setCurrentDot(0);
			}
		}
	}

	/**
	 * Selects just the dot at page and deselects the rest; an index outside the list leaves no dot
	 * selected.
	 */
	private void setCurrentDot(int page) {
		for (int i = 0; i < mDotViews.size(); i++) {
			if (i == page) {
				mDotViews.get(i).setSelected(true);
			} else {
				mDotViews.get(i).setSelected(false);
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mGestureDetector != null) {
			return mGestureDetector.onTouchEvent(event);
		} else {
			return false;
		}

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Example: e1.x 600, e2.x 400 gives 200 > 120, and velocity 500 > 200, so this counts as a
	 * left swipe; a vertical drift over 250 rejects the fling first.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {

			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}

			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

				mFlipper.setInAnimation(mContext, R.anim.slide_left_in);
				mFlipper.setOutAnimation(mContext, R.anim.slide_left_out);

				View view = mFlipper.getCurrentView();
				int page = (Integer) view.getTag();
				// A left swipe on the last page does not advance; it opens login and finishes this
				// activity.
				if (page == imgIds.length - 1) {
					// 切换到登录页，并结束当前页面
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
					finish();

					return false;
				}
				mFlipper.showNext();
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				mFlipper.setInAnimation(mContext, R.anim.slide_right_in);
				mFlipper.setOutAnimation(mContext, R.anim.slide_right_out);

				View view = mFlipper.getCurrentView();
				int page = (Integer) view.getTag();
				// A right swipe on the first page is ignored rather than moving back.
				if (page == 0) {
					return false;
				}

				mFlipper.showPrevious();
			}

			// Re-reads the page after any flip so the selected dot matches; a fling meeting
			// neither condition just re-syncs the same dot.
			View view = mFlipper.getCurrentView();
			int page = (Integer) view.getTag();
			setCurrentDot(page);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every path reports the fling as not consumed.
		return false;
	}
}
