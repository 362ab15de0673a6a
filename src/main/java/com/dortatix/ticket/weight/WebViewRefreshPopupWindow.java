/*
 * Inflates webview_refresh_pop and passes both items' clicks to one caller listener, which tells
 * them apart by view id and must dismiss the popup itself.
 */
package com.dortatix.ticket.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.dortatix.ticket.activity.R;

/**
 * 网页右上角的菜单：刷新（refresh）、关闭（close），点击交给调用者的监听。
 */
public class WebViewRefreshPopupWindow extends PopupWindow {

	public WebViewRefreshPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		View view = View.inflate(context, R.layout.webview_refresh_pop, null);
		view.findViewById(R.id.refresh).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.close).setOnClickListener(itemsOnClick);
		setContentView(view);
		setFocusable(true);
		// Opaque white background; focusable, so the popup takes focus while shown.
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}
}
