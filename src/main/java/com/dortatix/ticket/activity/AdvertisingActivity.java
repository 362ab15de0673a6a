/*
 * Shows a splash picture with a fade and moves on to another screen when the fade ends. onCreate
 * reads the first_come_into flag, the stored picture URL and an optional duration from shared
 * preferences, chooses the picture in addAdvertising and starts a PictureThread, then starts the
 * animation. On first launch, the end of the animation clears the flag and opens WelcomeActivity.
 * On later launches it posts MAIN_PAGE to the handler, which opens MainActivity or LoginActivity
 * depending on the logined flag.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dortatix.ticket.utlis.PictureThread;
import com.dortatix.ticket.utlis.Utils;

/**
 * 开始显示广告界面，动画结束后跳转
 * 
 */
public class AdvertisingActivity extends Activity {
	private TicketsApplication application;
	private ImageView imageView;
	public static final int MAIN_PAGE = 1;
	/**
	 * Stays true until the first animation end writes false to first_come_into.
	 */
	private boolean first;
	SharedPreferences preferences;
	String picUrl = null;
	String picStr = null;
	String picAddress = null;
	Handler handler;
	Intent intent;
	private String animation_advertising_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertising);
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		// Defaults to true when the key is absent, so a fresh install counts as the first launch.
		first = preferences.getBoolean("first_come_into", true);
		imageView = (ImageView) findViewById(R.id.adver_img);
		picUrl = preferences.getString("pictureUrl", "");
		
		// Holds a whole number of seconds as a string; empty means no value is stored.
		animation_advertising_time = preferences.getString("animation_advertising_time","");
		
		addAdvertising();
		// The fade starts at 0.8 opacity, so the picture is visible from the start.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1f);
		
		// For example, "3" gives 3 × 1000 = 3000 ms; an empty value falls back to 2000 ms.
		if(!TextUtils.isEmpty(animation_advertising_time)){
			int l = Integer.parseInt(animation_advertising_time);
			alphaAnimation.setDuration(l*1000);
		}else {
			alphaAnimation.setDuration(2000);
		}
		imageView.startAnimation(alphaAnimation);

		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (first) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("first_come_into", false);
					editor.commit();
					Intent intent = new Intent(AdvertisingActivity.this,
							WelcomeActivity.class);
					startActivity(intent);
					AdvertisingActivity.this.overridePendingTransition(
							R.anim.right_in, R.anim.left_out);
				} else {
					// handler is assigned further down in onCreate, but this callback runs only
					// when the animation ends, after onCreate has returned, so it is set by then.
					handler.sendEmptyMessage(MAIN_PAGE);
				}
			}
		});

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MAIN_PAGE) {
					// Read when the message arrives, so the login state at that moment decides the
					// target screen.
					final boolean logined = preferences.getBoolean("logined",false);
					if (logined) {
						intent = new Intent(AdvertisingActivity.this, MainActivity.class);
					} else {
						intent = new Intent(AdvertisingActivity.this,LoginActivity.class);
					}
					startActivity(intent);
					AdvertisingActivity.this.overridePendingTransition(
							R.anim.right_in, R.anim.left_out);
				}
			}
		};

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the whole app through exitAcy and System.exit instead of returning to a
		// previous screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			application.exitAcy();
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity with the application on every resume.
		application.addAcy(this);
	}

	/**
	 * 增加广告
	 */
	private void addAdvertising() {
		// There are three cases: first launch, a stored URL, and no stored URL. Only the
		// stored-URL case with a local copy shows a downloaded picture; the others show the
		// bundled start image.
		if (first) {
			imageView.setImageBitmap(null);
			imageView.setImageResource(R.drawable.start);
			new PictureThread(this, application, preferences, "", true).start();
		} else {
			if (!TextUtils.isEmpty(picUrl)) {
				// Uses the last 15 characters of the URL as the file name under dir/Picture. For
				// example, a URL ending in "/1234567890a.jpg" yields "1234567890a.jpg".
				picStr = picUrl.substring(picUrl.length() - 15, picUrl.length());
				picAddress = application.dir+ "/"+ "Picture"+ "/"+ picStr;
				if (Utils.isLocalPicture(picStr, application)) {
					imageView.setImageBitmap(null);
					imageView.setImageBitmap(BitmapFactory.decodeFile(picAddress));
					new PictureThread(this, application, preferences, picUrl,true).start();
				} else {
					imageView.setImageBitmap(null);
					imageView.setImageResource(R.drawable.start);
					// The flag passed to PictureThread is false only here, where a URL is stored
					// but its file is not found locally.
					new PictureThread(this, application, preferences, picUrl,false).start();
				}
			} else {
				imageView.setImageBitmap(null);
				imageView.setImageResource(R.drawable.start);
				new PictureThread(this, application, preferences, picUrl, true).start();
			}
		}

	}

}
