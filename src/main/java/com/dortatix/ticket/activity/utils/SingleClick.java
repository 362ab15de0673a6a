/*
 * Detects rapid repeat taps by comparing each call's clock time with that of the previous call,
 * kept in one static field.
 */
package com.dortatix.ticket.activity.utils;

/**
 * 单击事件帮助类(防止连续出现多次点击)
 */
public class SingleClick {

	private static long lastTime;
	private static final int DEFAULT_TIME = 1000;

	/**
	 * 判断距上次点击是否在默认间隔(1秒)之内
	 * 
	 * @return 间隔不超过1秒时返回true
	 */
	public static boolean isSingle() {
		long currentTime = System.currentTimeMillis();
		boolean isSingle;
		if ((currentTime - lastTime) <= DEFAULT_TIME) {
			isSingle = true;
		} else {
			isSingle = false;
		}
		// Stored even when the result is true, so steady fast tapping keeps being reported.
		lastTime = currentTime;
		return isSingle;
	}

}
