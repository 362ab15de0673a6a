/*
 * Callback fired when the image is touched, used like a click.
 */
package com.dortatix.ticket.js;

/**
 * 
 * 功能说明：
 * 		图片被触摸的事件监听，相当于OnClick
 *
 */
public interface OnImageTouchedListener {
	
	public void onImageTouched();
}
