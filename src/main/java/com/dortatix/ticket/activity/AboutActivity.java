/*
 * Shows an about screen inside the BaseActivity frame. onCreate fetches the application and its
 * preferences, then initTitleView inflates the about layout into root, sets the version label and
 * the text read from the about.txt asset, and wires up the title bar. The left button and the
 * hardware back key both go through back(), which finishes with a slide transition. onResume and
 * onPause notify JPush, and onResume also registers the activity with the application.
 */
package com.dortatix.ticket.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dortatix.ticket.utlis.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutActivity extends BaseActivity {

	private TextView aboutText, version;
	private View layout;
	private LayoutInflater inflater;
	private String filename;
	private TicketsApplication application;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		initTitleView();
	}

	private void initTitleView() {
		inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.about, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// root, title, leftButton and rightbButton are inherited from BaseActivity, and this
		// method uses them straight after super.onCreate.
		root.addView(layout, params);

		aboutText = (TextView) layout.findViewById(R.id.about);
		version = (TextView) layout.findViewById(R.id.versions);
		version.setText("版本号：V" + Utils.getVersionName(this));

		title.setText("关于");
		filename = "about.txt";
		aboutText.setText(readFile(filename));

		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(leftOnClickListener);
		rightbButton.setVisibility(View.GONE);

	}

	// Reads a GBK-encoded asset file, prefixing every line with a newline
	private StringBuilder readFile(String filename) {
		StringBuilder sb = new StringBuilder();
		InputStream in = null;
		BufferedReader br = null;
		// On an IOException the lines read so far are still returned, so a missing asset gives
		// empty text rather than a crash.
		try {
			in = getAssets().open(filename);
			br = new BufferedReader(new InputStreamReader(
					in, "GBK"));
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append("\n" + line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the stream it wraps, so the raw stream is closed
			// directly only when the reader was never created.
			try {
				if (br != null) {
					br.close();
				} else if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb;
	}

	View.OnClickListener leftOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			back();
		}
	};

	void back() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here by returning true, so the custom exit animation in back() runs
		// instead of the default handling; other keys go to the superclass.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		// This runs on every resume, not only the first, so the application receives this activity
		// each time it comes to the front.
		application.addAcy(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
