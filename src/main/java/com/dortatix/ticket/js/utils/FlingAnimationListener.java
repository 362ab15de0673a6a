/*
 * Receives each fling step's displacement, then one completion notice.
 */
package com.dortatix.ticket.js.utils;

/**
 * 
 * 功能说明：
 * 		监听滑动动画
 *
 */
public interface FlingAnimationListener {

    void onMove(float dx, float dy);

    void onComplete();
}
