/*
 * ImageView subclass that adds no behaviour; its only constructor is the two-argument one used for
 * layout inflation.
 */
package com.dortatix.ticket.js.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可手势操作的图片；动画（Animation.update）拿它做参数。
 */
public class GestureImageView extends ImageView {

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
