/*
 * Callback that receives an x and y displacement through onMove.
 */
package com.dortatix.ticket.js.utils;

public interface MoveAnimationListener {

    public void onMove(float dx, float dy);
}
