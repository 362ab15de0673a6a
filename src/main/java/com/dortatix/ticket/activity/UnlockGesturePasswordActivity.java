/*
 * Checks a drawn gesture against the stored pattern and, on a match, passes the encoded gesture to
 * a static method of ShoppingDetails or ShoppingActivity, either to verify or to change the trade
 * password. The launching Intent supplies the mode ("jiaoyan" or "xiugai"), a tag and the caller's
 * screen name, which choose the title and the class that receives the result. The pattern listener
 * drives every outcome and counts failed attempts. Five counted failures post a lockout that
 * disables the pattern view for a 30-second countdown and then resets the count, and delayed
 * runnables clear the drawing two seconds after each result.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatix.ticket.utlis.Utils;
import com.dortatix.ticket.weight.LockPatternView;

import java.util.List;

public class UnlockGesturePasswordActivity extends Activity {

	private Button leftButton;
	private TextView title;
	private LockPatternView mLockPatternView;
	private TextView gesturepwd_unlock_forget;

	/**
	 * Counts wrong patterns of at least four cells since the last lockout. Reaching 5 triggers a
	 * lockout, and only the countdown's onFinish sets it back to 0.
	 */
	private int mFailedPatternAttemptsSinceLastTimeout = 0;
	private CountDownTimer mCountdownTimer = null;
	private Handler mHandler = new Handler();
	private TextView mHeadTextView;
	private TicketsApplication application;

	private String shoushi;
	private String tag;

	private String activity;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);

		application = (TicketsApplication) getApplication();

		shoushi = getIntent().getStringExtra("shoushi");
		tag = getIntent().getStringExtra("tag");
		activity=getIntent().getStringExtra("activity");
		mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		leftButton = (Button) findViewById(R.id.leftbutton);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UnlockGesturePasswordActivity.this.finish();
				UnlockGesturePasswordActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
		});
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);
		mHeadTextView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		title = (TextView) findViewById(R.id.titles);
		
		// Any other mode, or no mode at all, leaves the layout's default title in place.
		if(!TextUtils.isEmpty(shoushi)){
			if (shoushi.equals("jiaoyan")) {
				title.setText("校验交易密码");
			} else if (shoushi.equals("xiugai")) {
				title.setText("修改交易密码");
			}
		}
		
		mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
	}

	private Toast mToast;

	/**
	 * Keeps a single Toast, so a new message replaces the text of the current one instead of
	 * queueing another toast.
	 */
	private void showToast(CharSequence message) {
		if (null == mToast) {
			mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(message);
		}
		mToast.show();
	}

	private Animation mShakeAnim;

	/**
	 * Runs two seconds after the fifth counted failure, and the view stays disabled until the
	 * countdown finishes.
	 */
	Runnable attemptLockout = new Runnable() {
		@Override
		public void run() {
			mLockPatternView.clearPattern();
			mLockPatternView.setEnabled(false);
			mCountdownTimer = new CountDownTimer(30001L, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Starting at 30001 ms makes the first tick read 30001/1000 - 1 = 29. With
					// 1999 ms left the value is 1 - 1 = 0, so the normal prompt returns in white
					// before onFinish runs.
					int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
					if (secondsRemaining > 0) {
						mHeadTextView.setText(secondsRemaining + " 秒后重试");
					} else {
						mHeadTextView.setText("请绘制手势密码");
						mHeadTextView.setTextColor(Color.WHITE);
					}

				}

				@Override
				public void onFinish() {
					mLockPatternView.setEnabled(true);
					mFailedPatternAttemptsSinceLastTimeout = 0;
				}
			}.start();
		}
	};
	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};
	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {
		public void onPatternStart() {
			// Cancels a pending two-second clear so it cannot wipe the pattern the user is
			// starting to draw.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}
		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern == null)
				return;
			// Encoded before the check because both the verify path and the change path send this
			// string as the password.
			String passes = Utils.getJsonToString(pattern);
			if (TicketsApplication.getInstance().getLockPatternUtils().checkPattern(pattern)) {
				mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
				if(!TextUtils.isEmpty(shoushi)){
					//校验密码
					if(shoushi.equals("jiaoyan")){
						// tag is spliced in without quotes while the password is quoted, so a tag
						// of 3 gives {"tag":3,"password":"<encoded>"}.
						String json="{\"tag\":" + tag + ",\"password\":\"" + passes + "\"}";
						Utils.log("tag", "tag="+tag);
						// Only the caller name "ShoppingActivity" routes to ShoppingActivity.
						// Every other listed name goes to ShoppingDetails, and an unlisted name
						// sends nothing.
						if(activity.equals("WebviewDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "jiaoyan", tag);

						}else if(activity.equals("MipcaActivityCaptureDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "jiaoyan", tag);

						}else if(activity.equals("ShoppingActivity")){
							
							ShoppingActivity.javacalljswithargsGestureCheckPassword(json, "jiaoyan", tag);

						}else if(activity.equals("ShoppingDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "jiaoyan", tag);

						}else if(activity.equals("TicketDetailActivity")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "jiaoyan", tag);

						}else if(activity.equals("XiCheFangTicketsDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "jiaoyan", tag);

						}
					}
					// Uses the same dispatch as the verify branch, but passes the mode "xiugai"
					// on.
					if(shoushi.equals("xiugai")){
						String json="{\"tag\":" + tag + ",\"password\":\"" + passes + "\"}";
						if(activity.equals("WebviewDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "xiugai", tag);

						}else if(activity.equals("MipcaActivityCaptureDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "xiugai", tag);

						}else if(activity.equals("ShoppingActivity")){

							ShoppingActivity.javacalljswithargsGestureCheckPassword(json, "xiugai", tag);

						}else if(activity.equals("ShoppingDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "xiugai", tag);

						}else if(activity.equals("TicketDetailActivity")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "xiugai", tag);

						}else if(activity.equals("XiCheFangTicketsDetails")){

							ShoppingDetails.javacalljswithargsGestureCheckPassword(json, "xiugai", tag);

						}
					}
					
				}
			} else {
				mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				// A pattern shorter than four cells is rejected with a toast and does not count as
				// a failed attempt.
				if (pattern.size() >= 4) {
					mFailedPatternAttemptsSinceLastTimeout++;
					// retry counts down 4, 3, 2, 1, 0. On the fifth failure it reaches 0, the
					// toast announces the 30-second wait, and the header reads 0 tries left.
					int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
					if (retry >= 0) {
						if (retry == 0) {
							showToast("您已5次输错密码，请30秒后再试");
						}
						mHeadTextView.setText("密码错误，还可以再输入" + retry + "次");
						mHeadTextView.setTextColor(Color.RED);
						mHeadTextView.startAnimation(mShakeAnim);
					}
				} else {
					showToast("输入长度不够，请重试");
				}
				// At five failures, any queued lockout is replaced by a new one after a two-second
				// delay. Otherwise the wrong pattern is only cleared after two seconds.
				if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
					mHandler.removeCallbacks(attemptLockout);
					mHandler.postDelayed(attemptLockout, 2000);
				} else {
					mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
				}
			}
		}
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		}
		private void patternInProgress() {
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		application.addAcyGestures(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending lockout and cancelling the timer keep their callbacks from touching
		// views after destroy.
		mHandler.removeCallbacks(attemptLockout);
		if (mCountdownTimer != null)
			mCountdownTimer.cancel();
	}
}
