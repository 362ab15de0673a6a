/*
 * Shows one item's title, publish time, description and picture, all read from the launching
 * intent's extras, under the shared BaseActivity header with only the back button.
 */
package com.dortatix.ticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 惊喜（tag "0"）和消息（tag "1"）的详情：标题、发布时间、图片和内容，都由打开它的列表带来。
 */
public class LandscapePathActivityDetail extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View layout = getLayoutInflater().inflate(R.layout.landscape_path_detail, null);
		root.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Only tag "1" gives the message title; "0", any other value or a missing tag gives the
		// surprise title.
		title.setText("1".equals(getIntent().getStringExtra("tag")) ? R.string.detail_message : R.string.detail_surprise);
		rightbButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishBaseActivity();
			}
		});
		((TextView) layout.findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("title"));
		((TextView) layout.findViewById(R.id.detail_time)).setText(getIntent().getStringExtra("public_time"));
		((TextView) layout.findViewById(R.id.detail_description)).setText(getIntent().getStringExtra("description"));
		// The default image shows until the picture loads; the picture is cached in memory only,
		// with no disk cache here.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("pic"),
				(ImageView) layout.findViewById(R.id.detail_pic),
				new DisplayImageOptions.Builder().showStubImage(R.drawable.default_show).cacheInMemory().build());
	}
}
