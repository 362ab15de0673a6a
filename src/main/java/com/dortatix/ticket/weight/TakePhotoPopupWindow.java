/*
 * Inflates take_photo_pop and wires both choices to the caller's single listener, which must tell
 * them apart by view id; only cancel closes the window itself.
 */
package com.dortatix.ticket.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dortatix.ticket.activity.R;

/**
 * 选图片：拍照（take_photo）、从相册选（select_photo_fromSD）交给调用者的监听，取消关闭。
 */
public class TakePhotoPopupWindow extends PopupWindow {

	public TakePhotoPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		View view = View.inflate(context, R.layout.take_photo_pop, null);
		// Choosing an item does not dismiss the popup, so the listener has to.
		view.findViewById(R.id.take_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.select_photo_fromSD).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// The background is black at half opacity (alpha 0x80).
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}
}
