/*
 * Shows a usage guide of four sections, each made of a bold heading view and a body filled from
 * its own UTF-8 text file in the app's assets. The layout is inflated into the base screen's root
 * container. The on-screen back button and the hardware back key both leave through the same
 * slide-out animation.
 */
package com.dortatix.ticket.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class UseGuideActivity extends BaseActivity {
	private LayoutInflater inflater;
	private View layout;
	private TextView helpText;
	private TextView helpText2;
	private TextView helpText3;
	private TextView helpText4;
	private TextView helpText11;
	private TextView helpText21;
	private TextView helpText31;
	private TextView helpText41;

	private String filename;
	private String filename2;
	private String filename3;
	private String filename4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		// Inflated without a parent, so the WRAP_CONTENT params passed to addView set its size.
		layout = inflater.inflate(R.layout.user_guide_layout, null);
		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout, layoutParam);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(backClickListener);
		title.setText("使用指南");

		helpText = (TextView) layout.findViewById(R.id.help);
		helpText2 = (TextView) layout.findViewById(R.id.help2);
		helpText3 = (TextView) layout.findViewById(R.id.help3);
		helpText4 = (TextView) layout.findViewById(R.id.help4);

		helpText11 = (TextView) layout.findViewById(R.id.help11);
		helpText21 = (TextView) layout.findViewById(R.id.help21);
		helpText31 = (TextView) layout.findViewById(R.id.help31);
		helpText41 = (TextView) layout.findViewById(R.id.help41);
		// Fake bold thickens the heading glyphs through each view's paint, so no bold typeface is
		// needed.
		TextPaint tp = helpText11.getPaint();
		TextPaint tp2 = helpText21.getPaint();
		TextPaint tp3 = helpText31.getPaint();
		TextPaint tp4 = helpText41.getPaint();
		tp.setFakeBoldText(true);
		tp2.setFakeBoldText(true);
		tp3.setFakeBoldText(true);
		tp4.setFakeBoldText(true);

		filename = "agreement.txt";
		filename2 = "agreement2.txt";
		filename3 = "agreement3.txt";
		filename4 = "agreement4.txt";
		helpText.setText(readFile(filename));
		helpText2.setText(readFile(filename2));
		helpText3.setText(readFile(filename3));
		helpText4.setText(readFile(filename4));

	}

	/**
	 * Each line is appended after a newline, so lines "a" and "b" become "\na\nb" and the text
	 * begins with a blank line. An IOException is printed, and the text read so far is returned,
	 * which may be empty.
	 */
	private StringBuilder readFile(String filename) {
		StringBuilder sb = new StringBuilder();
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(filename), "UTF-8"));
			String line;
			while ((line = bufferedReader.readLine()) != null)
				sb.append("\n" + line);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Stays null when the asset failed to open, so only a reader that was actually opened
			// gets closed.
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb;
	}

	View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			back();
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes through back() to get its animation. Every key, back included,
		// returns false, and the superclass handler is never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		application.addAcy(this);
	}

	private void back() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
