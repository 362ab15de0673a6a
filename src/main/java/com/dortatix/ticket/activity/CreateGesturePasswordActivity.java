/*
 * Lets the user draw a gesture pattern twice and, once both drawings match, saves it and reports
 * it. The pattern listener keeps the first drawing in firstPattern and compares the second with it
 * by their serialized form. saved() stores the cells and sets hasPass, then either hands a JSON
 * string to the calling web screen or finishes. onResume registers the screen with the
 * application, so it can be closed from elsewhere through exitAcyGestures.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatix.ticket.utlis.Utils;
import com.dortatix.ticket.weight.LockPatternView;

import java.util.List;

/**
 * 设置手势（交易）密码：同一图案画两次，保存（TicketsApplication.getLockPatternUtils）并记下已有交易密码（hasPass）。
 * 由网页打开时（"activity" 为网页所在的界面，"tag" 为网页给的标记），把新密码交给该界面的网页（GestureSetPassword），
 * 网页回复后关闭手势界面；由账号安全打开时（"titleName"），保存后关闭。
 */
public class CreateGesturePasswordActivity extends Activity {

	private LockPatternView lockPatternView;
	private TextView headText;
	private TicketsApplication application;
	private String tag, activity;
	/** 第一次画的图案，等第二次确认 */
	private String firstPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		application = (TicketsApplication) getApplication();
		tag = getIntent().getStringExtra("tag");
		activity = getIntent().getStringExtra("activity");
		String titleName = getIntent().getStringExtra("titleName");
		((TextView) findViewById(R.id.titles)).setText(TextUtils.isEmpty(titleName) ? getString(R.string.gesture_create_title) : titleName);
		headText = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		headText.setText(R.string.gesture_draw);
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
		});
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
			public void onPatternStart() {
			}

			public void onPatternCleared() {
			}

			public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
			}

			public void onPatternDetected(List<LockPatternView.Cell> pattern) {
				// Serialized before the length check, so the same string is used both for
				// comparing and for saving.
				String passes = Utils.getJsonToString(pattern);
				// Fewer than 4 cells is refused without touching firstPattern. For example: draw 5
				// cells, then 3 (refused), then the same 5 again, and the third drawing confirms
				// the first.
				if (pattern.size() < 4) {
					lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					headText.setText(R.string.gesture_too_short);
				} else if (firstPattern == null) {
					firstPattern = passes;
					headText.setText(R.string.gesture_again);
				} else if (!firstPattern.equals(passes)) {
					// A mismatch forgets the first drawing, so the user must draw twice again.
					firstPattern = null;
					lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					headText.setText(R.string.gesture_differ);
				} else {
					saved(pattern, passes);
					// Returns before clearPattern, so the confirmed pattern stays on the view.
					return;
				}
				lockPatternView.clearPattern();
			}
		});
	}

	private void saved(List<LockPatternView.Cell> pattern, String passes) {
		application.getLockPatternUtils().saveLockPattern(pattern);
		application.getpPreferences().edit().putBoolean("hasPass", true).commit();
		String json = "{\"tag\":" + tag + ",\"password\":\"" + passes + "\"}";
		// For the three web screens, the password goes to that screen's web page and this screen
		// stays open. Any other or missing value shows a toast and finishes.
		if ("ShoppingActivity".equals(activity)) {
			ShoppingActivity.javacalljswithargsGestureSetPassword(json);
		} else if ("SurpriseActivity".equals(activity)) {
			SurpriseActivity.javacalljswithargsGestureSetPassword(json);
		} else if ("ShoppingDetails".equals(activity)) {
			ShoppingDetails.javacalljswithargsGestureSetPassword(json);
		} else {
			Toast.makeText(this, R.string.gesture_saved, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		application.addAcyGestures(this);
	}
}
