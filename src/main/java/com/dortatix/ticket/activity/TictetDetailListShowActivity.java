/*
 * Shows one ticket's details, passed in through the launching Intent's string extras. It inflates
 * a detail layout into the base screen's root container, puts a fixed label before each text
 * field, and loads the ticket picture by URL with a placeholder and caching. The back button ends
 * the screen with a slide animation, and each resume registers the screen with the application
 * object.
 */
package com.dortatix.ticket.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortatix.ticket.utlis.AnimateFirstDisplayListener;

public class TictetDetailListShowActivity extends BaseActivity {
	private LayoutInflater inflater;
	private View layout;

	private TextView TicketName;
	private TextView Price;
	private TextView ContactPhone;
	private TextView CityName;
	private TextView ActiveTime;
	private TextView EndTime;
	private TextView Description;
	private TextView Traffic;
	private TextView ContactInfoTicketOutTbl;
	private ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		inflater = getLayoutInflater();
		// Inflated with no parent, so the layout's own root layout params are dropped and the
		// MATCH_PARENT params passed to addView set its size inside root.
		layout = (LinearLayout) inflater.inflate(R.layout.myticket_detail_show, null);
		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.addView(layout, layoutParam);
		title.setText("门票详情");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(leftOnClickListener);
		rightbButton.setVisibility(View.GONE);

		// These lookups go through the activity rather than through layout, so they rely on layout
		// having been added to root first.
		TicketName = (TextView) findViewById(R.id.TicketName);
		Price = (TextView) findViewById(R.id.Price);
		ContactPhone = (TextView) findViewById(R.id.ContactPhone);
		CityName = (TextView) findViewById(R.id.CityName);
		ActiveTime = (TextView) findViewById(R.id.ActiveTime);
		EndTime = (TextView) findViewById(R.id.EndTime);
		Description = (TextView) findViewById(R.id.Description);
		Traffic = (TextView) findViewById(R.id.Traffic);
		ContactInfoTicketOutTbl = (TextView) findViewById(R.id.ContactInfoTicketOutTbl);
		image = (ImageView) findViewById(R.id.image);

		// Each field is a fixed label followed by the raw extra, and the ticket name comes from
		// the extra keyed "TicketOutTbl". A missing extra is concatenated as the text "null".
		TicketName.setText("票名：" + getIntent().getStringExtra("TicketOutTbl"));
		Price.setText("票价 ：" + getIntent().getStringExtra("Price"));
		ContactPhone.setText("联系电话 ：" + getIntent().getStringExtra("ContactPhone"));
		CityName.setText("城市名称 ：" + getIntent().getStringExtra("CityName"));
		Description.setText("介绍详情 ：" + getIntent().getStringExtra("Description"));
		Traffic.setText("乘车路线 ：" + getIntent().getStringExtra("Traffic"));

		// The stub drawable shows until the image arrives, and memory and disc caching let a
		// reopened ticket reuse the downloaded picture.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_show).cacheInMemory()
				.cacheOnDisc().build();
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), image, options, new AnimateFirstDisplayListener());
	}

	View.OnClickListener leftOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			finish();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		application.addAcy(this);
	}
}
