/*
 * Shows a usage-instructions screen whose body is the asset file agreement.txt. The left button is
 * hidden and the right button opens MoreActivity. Resume and pause are forwarded to the JPush SDK,
 * and each resume also registers the screen with the application object.
 */
package com.dortatix.ticket.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class UseInstructionsActivity extends BaseActivity {
	private SharedPreferences preferences;
	private LayoutInflater inflater;
	private View layout;
	private TextView helpText;

	private String filename;
	/**
	 * Assigned in onCreate before init runs, so onResume finds it set.
	 */
	private TicketsApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		// Inflated without a parent, so the WRAP_CONTENT params given to addView set its size in
		// root.
		layout = inflater.inflate(R.layout.use_instruction, null);
		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout, layoutParam);
		// Only the right button is shown, with a selector background, and it leads to
		// MoreActivity. The left button is hidden, so the screen offers no on-screen back control.
		rightbButton.setVisibility(View.VISIBLE);
		rightbButton.setBackgroundResource(R.drawable.more_seletor);
		rightbButton.setOnClickListener(moreClickListener);
		leftButton.setVisibility(View.GONE);
		title.setText("使用指南");

		helpText = (TextView) layout.findViewById(R.id.help);
		filename = "agreement.txt";
		helpText.setText(readFile(filename));

	}

	/**
	 * Decodes the asset as UTF-8, as the usage guide reads the same file. Each line gets a leading newline, and on a missing file or read
	 * error the text read so far comes back.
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

	View.OnClickListener moreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(UseInstructionsActivity.this, MoreActivity.class);
			startActivity(intent);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// JPush's onResume here and its onPause below are called as a pair on each foreground
		// cycle.
		JPushInterface.onResume(this);
		application.addAcy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
