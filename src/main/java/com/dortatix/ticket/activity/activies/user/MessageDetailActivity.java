/*
 * Shows one message that arrives as the Serializable intent extra "message". The title, content,
 * send date and type name are filled in only when they are non-null. If the extra is absent, the
 * screen shows a toast and finishes. The title bar's back button just finishes, and page analytics
 * start in onResume and end in onPause.
 */
package com.dortatix.ticket.activity.activies.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.pojo.Message;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class MessageDetailActivity extends BaseActivity {

	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	@Bind(R.id.date)
	TextView mDateView;
	@Bind(R.id.content)
	TextView mContentView;
	@Bind(R.id.msgtitle)
	TextView mTitleView;
	@Bind(R.id.msg_typename) TextView msg_typename;
	private MessageDetailActivity mContext;
	private Message mMessage;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_message_details);

		ButterKnife.bind(this);
		mContext = this;

		initTitleBar();

		// The extra must be a Message, or the cast throws.
		mMessage = (Message) getIntent().getSerializableExtra("message");

		// fillData dereferences mMessage, so it runs only when the extra was present; otherwise
		// the screen closes right after the toast.
		if (mMessage != null) {
			fillData();
		} else {
			MyToast.show("无法读取此消息!");
			finish();
		}
	}

	/**
	 * A null field leaves its view showing the layout's own text instead of clearing it.
	 */
	private void fillData() {
		if (mMessage.msgTitle != null)
			mTitleView.setText(mMessage.msgTitle);
		if (mMessage.msgContent != null)
			mContentView.setText(mMessage.msgContent);
		if (mMessage.sendDtString != null)
			mDateView.setText(mMessage.sendDtString);
		if (mMessage.msgTypeName != null) msg_typename.setText(mMessage.msgTypeName);
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {
		mTitlebar.setTitle(R.string.sidebar_news);
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Simply closes this screen and has no routing logic.
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Paired with the page-end and pause calls in onPause, so time on this page is tracked.
		MobclickAgent.onPageStart("MessageDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("MessageDetailActivity");
		MobclickAgent.onPause(this);
	}
}
