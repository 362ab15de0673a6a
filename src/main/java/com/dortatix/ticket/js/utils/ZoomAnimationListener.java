/*
 * Receives a scale and focus point per zoom step, then a completion call.
 */
package com.dortatix.ticket.js.utils;

public interface ZoomAnimationListener {

    public void onZoom(float scale, float focusX, float focusY);

    public void onComplete();
}
