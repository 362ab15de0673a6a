/*
 * Shows on an AMap view the shops where the selected stored-value ticket can be used. onCreate
 * builds the layout and hands this activity to its handler and click listener. It then starts the
 * shop-list request with the TicketID saved by the ticket list; the reply goes to CarWashHandler
 * under code 27. The map's lifecycle calls are forwarded from the activity's own.
 */
package com.dortatix.ticket.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.dortatix.ticket.entity.XiCheFang;
import com.dortatix.ticket.utlis.SendTheRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗车卡可用的洗车房地图：按门票（偏好设置里的 TicketID）取商家列表（ShopMap），CarWashHandler 把每家标在地图上；
 * "列表" 打开洗车房列表。按钮由 CarWashClickListener 处理。
 */
public class CarWashActivity extends BaseActivity {

	Context mContext;
	SharedPreferences preferences;
	ProgressDialog dialog;
	String mid;
	Handler handler;
	MapView mapView;
	AMap aMap;
	TextView textview_title;
	/**
	 * The lists start empty and have package access; nothing in this class fills them.
	 */
	List<XiCheFang> mData = new ArrayList<XiCheFang>(), mDataSingle = new ArrayList<XiCheFang>();
	List<LatLonPoint> markList = new ArrayList<LatLonPoint>(), markListsingle = new ArrayList<LatLonPoint>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		preferences = application.getpPreferences();
		mid = preferences.getString("mid", "");
		// Must be created before the request below, which is given this handler for its reply.
		handler = new CarWashHandler(this);
		baseRelativeLayout.setVisibility(View.GONE);
		View layout = getLayoutInflater().inflate(R.layout.car_wash, null);
		root.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		textview_title = (TextView) layout.findViewById(R.id.textview_title);
		mapView = (MapView) layout.findViewById(R.id.map);
		// AMap's MapView needs onCreate, onResume, onPause and onDestroy forwarded from the
		// activity; the overrides below forward the other three.
		mapView.onCreate(savedInstanceState);
		CarWashClickListener clickListener = new CarWashClickListener(this);
		layout.findViewById(R.id.button_back).setOnClickListener(clickListener);
		layout.findViewById(R.id.liebiao).setOnClickListener(clickListener);
		dialog = SendTheRequest.sendObtainMapList(this, "PARTNER_KEY_PLACEHOLDER", preferences.getString("sessionId", ""),
				preferences.getString("TicketID", ""), handler, 27);
	}

	/** 地图（商家列表的回复里，标商家之前） */
	void initMap() {
		// Fetches the AMap only once; later calls keep the same instance.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
	}

	/** 只看一家商家时没有列表 */
	void initSettingSingle() {
		// Looks up the list button through the activity's content view, so it only works after
		// onCreate has added the layout.
		findViewById(R.id.liebiao).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
