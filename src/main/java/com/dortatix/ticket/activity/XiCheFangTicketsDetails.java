/*
 * Lists the car-wash merchants for the current ticket as plain text rows. onCreate adds a ListView
 * to root and sends one request built from the stored "sessionId" and "TicketID". It keeps the
 * returned progress dialog in a field. The handler later receives the reply on the main thread,
 * parses it with XiCheFangParseing and fills the list.
 */
package com.dortatix.ticket.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.entity.XiCheFang;
import com.dortatix.ticket.parsing.XiCheFangParseing;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗车房列表（地图页的 "列表"）：同一门票（TicketID）可用的商家，名称、地址和电话（XiCheFangParseing）。
 */
public class XiCheFangTicketsDetails extends BaseActivity {

	/**
	 * This value is passed as the reply's message code; the handler matches msg.what against it.
	 */
	private static final int OBTAIN_MAP_LIST = 27;
	private ListView listView;
	/**
	 * The dialog is assigned from the request call in onCreate. The handler dismisses it on every
	 * message, whatever its code.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		title.setText(R.string.car_wash_list);
		rightbButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishBaseActivity();
			}
		});
		SharedPreferences preferences = application.getpPreferences();
		// Missing "sessionId" or "TicketID" values are sent as empty strings.
		dialog = SendTheRequest.sendObtainMapList(this, "PARTNER_KEY_PLACEHOLDER", preferences.getString("sessionId", ""),
				preferences.getString("TicketID", ""), handler, OBTAIN_MAP_LIST);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissing first means a parse failure or error code never leaves the spinner on
			// screen.
			Utils.dismissProgressDialog(dialog);
			if (msg.what == OBTAIN_MAP_LIST) {
				PublicClass<List<XiCheFang>> result = new XiCheFangParseing(XiCheFangTicketsDetails.this)
						.parseing(msg.obj.toString());
				// With no data the list stays empty; the server message is shown only when one was
				// parsed.
				if (result.getData() == null) {
					if (result.getMsg() != null) {
						Utils.toastShowCTips(XiCheFangTicketsDetails.this, result.getMsg());
					}
					return;
				}
				List<String> rows = new ArrayList<String>();
				for (XiCheFang xichefang : result.getData()) {
					// Each merchant becomes one three-line row: name, contact info, then phone.
					// For example, "Shop A", "No. 5 Road" and "123" appear as three stacked lines
					// in one list item.
					rows.add(xichefang.getMerchantCName() + "\n" + xichefang.getContactInfo() + "\n"
							+ xichefang.getContactPhone());
				}
				listView.setAdapter(new ArrayAdapter<String>(XiCheFangTicketsDetails.this,
						android.R.layout.simple_list_item_1, rows));
			} else if (msg.what == 1000) {
				// This code carries a text message in msg.obj, which is shown as a tip.
				Utils.toastShowCTips(XiCheFangTicketsDetails.this, msg.obj.toString());
			} else if (msg.what == 1005) {
				Toast.makeText(XiCheFangTicketsDetails.this, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
			}
		}
	};
}
