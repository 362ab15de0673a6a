/*
 * Shows each string of the given list as one row in the platform's simple_list_item_1 layout, with
 * no custom view binding.
 */
package com.dortatix.ticket.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 消息盒子的提醒：推送来的提醒文字，一条一行。
 */
public class MessageCenterAlertAdapter extends ArrayAdapter<String> {

	public MessageCenterAlertAdapter(Context context, List<String> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
