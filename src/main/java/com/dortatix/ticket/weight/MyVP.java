/*
 * ViewPager subclass with no added behaviour, built only through its two-argument inflation
 * constructor.
 */
package com.dortatix.ticket.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 个人中心入口图标的翻页。
 */
public class MyVP extends ViewPager {

	public MyVP(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
