/*
 * Callbacks reporting the touch point, position and scale of a gesture image view.
 */
package com.dortatix.ticket.js.utils;

/**
 * 
 * 功能说明：
 * 				手势图片监听
 *
 */
public interface GestureImageViewListener {

    public void onTouch(float x, float y);
    
    public void onPosition(float x, float y);
    
    public void onScale(float scale);
}
