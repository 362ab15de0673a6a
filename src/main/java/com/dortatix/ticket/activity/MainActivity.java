/*
 * Builds a tab host whose first tab is an inline ticket list and whose other tabs each host one
 * screen, and reloads the user's tickets each time it resumes. Tickets arrive as one JSON array,
 * which Gson parses into tickets. Three state buttons pick an index into the parallel STATES,
 * FLAGS and STATE_BUTTONS arrays, and showTickets filters by that index. Tapping a usable ticket
 * either opens the shop map or requests ticket details, whose fields become extras for the detail
 * screen. All replies, including the version check, come back through one handler keyed by message
 * code.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.dortatix.ticket.adapter.MyselfTicketManageAdapter;
import com.dortatix.ticket.entity.MyTicketModel;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.parsing.TicketDetailsParseing;
import com.dortatix.ticket.parsing.VersionParseing;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 票夹登录后的主界面：底部标签页。第一页是我的门票（可使用、未激活、已过期），其余各页是
 * 惊喜、景点、发现、个人中心和使用指南界面，每页带上 "activies"（界面名），切换到该页时调用它的 onLoadingInterface 加载数据。
 * 每次运行检查一次新版本（UpdateVersion），有新版本时 VersionParseing 打开下载提示。
 */
public class MainActivity extends TabActivity {

	/**
	 * Message what codes; each request is tagged with one, so the shared handler can tell the
	 * replies apart.
	 */
	private static final int UPDATE = 3, MY_TICKET = 4, TICKET_DETAILS = 5;
	/** 门票状态和对应的列表样式（MyselfTicketManageAdapter 的 flag） */
	private static final String[] STATES = { "可使用", "未激活", "已过期" };
	/**
	 * Uses the same index as STATES: the first state uses 31, the second 33 and the third 32.
	 */
	private static final int[] FLAGS = { 31, 33, 32 };
	private static final int[] STATE_BUTTONS = { R.id.myticket_use, R.id.myticket_no_use, R.id.myticket_timeout };

	private TicketsApplication application;
	private ListView ticketList;
	private List<MyTicketModel> tickets = new ArrayList<MyTicketModel>();
	/**
	 * Index into the three arrays; it starts at 0, the first state, until a button is pressed.
	 */
	private int state;
	private DisplayImageOptions options;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_main);
		application = (TicketsApplication) getApplication();
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_show)
				.showImageForEmptyUri(R.drawable.default_show).showImageOnFail(R.drawable.default_show).cacheInMemory()
				.cacheOnDisc().build();
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("MyTicket").setIndicator(getString(R.string.tab_my_ticket))
				.setContent(R.id.myticket_layout));
		addTab(tabHost, R.string.tab_surprise, SurpriseActivity.class);
		addTab(tabHost, R.string.tab_landscape, LandscapePathActivity.class);
		addTab(tabHost, R.string.tab_discover, ShoppingActivity.class);
		addTab(tabHost, R.string.tab_user_center, UserCenterActivity.class);
		addTab(tabHost, R.string.tab_instructions, UseInstructionsActivity.class);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Read after the switch, so this is the screen of the newly selected tab.
				// UseInstructionsActivity matches none of the checks and gets no load call.
				Activity current = getLocalActivityManager().getCurrentActivity();
				if (current instanceof SurpriseActivity) {
					((SurpriseActivity) current).onLoadingInterface();
				} else if (current instanceof LandscapePathActivity) {
					((LandscapePathActivity) current).onLoadingInterface();
				} else if (current instanceof ShoppingActivity) {
					((ShoppingActivity) current).onLoadingInterface();
				} else if (current instanceof UserCenterActivity) {
					((UserCenterActivity) current).onLoadingInterface();
				}
			}
		});

		ticketList = (ListView) findViewById(R.id.myticket_lv);
		ticketList.setOnItemClickListener(onTicketClick);
		for (int i = 0; i < STATE_BUTTONS.length; i++) {
			// Copied into a final local, so each listener keeps its own index instead of the loop
			// variable.
			final int s = i;
			findViewById(STATE_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					state = s;
					showTickets();
				}
			});
		}
		SendTheRequest.sendUpdate(this, "ACHE", "Android", Utils.getVersionName(this), application.key, handler,
				UPDATE, application.updateFlog, application);
	}

	private void addTab(TabHost tabHost, int label, Class<? extends Activity> screen) {
		// The tab tag and the "activies" extra are both the class's simple name.
		tabHost.addTab(tabHost.newTabSpec(screen.getSimpleName()).setIndicator(getString(label))
				.setContent(new Intent(this, screen).putExtra("activies", screen.getSimpleName())));
	}

	/** 当前状态的门票 */
	private void showTickets() {
		// Built from the full list each time, so switching state never loses tickets. For example,
		// with tickets in the first, second and second states and state 1 selected, two tickets
		// are shown with flag 33.
		List<MyTicketModel> shown = new ArrayList<MyTicketModel>();
		for (MyTicketModel model : tickets) {
			if (STATES[state].equals(model.getTicketState())) {
				shown.add(model);
			}
		}
		ticketList.setAdapter(new MyselfTicketManageAdapter(this, options, shown, FLAGS[state]));
	}

	/** 可使用的门票：储值卡（RuleType 3，洗车卡）打开可用商家的地图，其他门票打开门票详情 */
	private AdapterView.OnItemClickListener onTicketClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			MyTicketModel model = (MyTicketModel) parent.getItemAtPosition(position);
			// Only the first state (flag 31) reacts to taps; the other lists ignore them.
			if (FLAGS[state] != 31) {
				return;
			}
			if ("3".equals(model.getRuleType())) {
				// Saved in preferences because CarWashActivity reads TicketID from there rather
				// than from the intent.
				application.getpPreferences().edit().putString("TicketID", model.getTicketID()).commit();
				startActivity(new Intent(MainActivity.this, CarWashActivity.class));
			} else {
				dialog = SendTheRequest.sendTicketDetails(MainActivity.this, handler, TICKET_DETAILS,
						application.getpPreferences().getString("sessionId", ""), model.getTicketID(), application.key,
						"", "");
			}
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE:
				new VersionParseing(MainActivity.this, false).parseing(msg.obj.toString(), MainActivity.this);
				break;
			case MY_TICKET:
				try {
					JSONObject result = new JSONObject(msg.obj.toString());
					if ("1".equals(result.getString("code"))) {
						// The whole list is replaced, and the current state's view is rebuilt
						// right away.
						tickets = new Gson().fromJson(result.getJSONArray("data").toString(),
								new TypeToken<List<MyTicketModel>>() {
								}.getType());
						showTickets();
					} else {
						Utils.toastShowCTips(MainActivity.this, result.getString("msg"));
					}
				} catch (Exception e) {
					Toast.makeText(MainActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
				break;
			case TICKET_DETAILS:
				Utils.dismissProgressDialog(dialog);
				PublicClass<String> detail = new TicketDetailsParseing(MainActivity.this).parseing(msg.obj.toString());
				// Any code other than "1" shows the server message and opens nothing.
				if (!"1".equals(detail.getCode())) {
					Utils.toastShowCTips(MainActivity.this, detail.getMsg());
					break;
				}
				try {
					// 详情的各项按原名交给门票详情界面
					Intent intent = new Intent(MainActivity.this, TictetDetailListShowActivity.class);
					JSONObject data = new JSONObject(detail.getData());
					// Each value goes in as a string under its own key, so the detail screen reads
					// the same names the server sends.
					for (Iterator<String> keys = data.keys(); keys.hasNext();) {
						String key = keys.next();
						intent.putExtra(key, data.getString(key));
					}
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(MainActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
				break;
			case 1000:
				Utils.dismissProgressDialog(dialog);
				Utils.toastShowCTips(MainActivity.this, msg.obj.toString());
				break;
			case 1005:
				Utils.dismissProgressDialog(dialog);
				Toast.makeText(MainActivity.this, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		application.addAcy(this);
		// 回到这里时（例如激活之后）重新取门票
		if (Utils.isNetworkConnected(this) || Utils.isWifiConnected(this)) {
			SendTheRequest.sendMyTicket(this, application.getpPreferences().getString("sessionId", ""), application.key,
					handler, MY_TICKET);
		} else {
			handler.sendEmptyMessage(1005);
		}
	}
}
