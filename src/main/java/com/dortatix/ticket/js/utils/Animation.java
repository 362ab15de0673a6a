package com.dortatix.ticket.js.utils;

/**
 * One step of an animation, called repeatedly until update returns false.
 */
public interface Animation {

    /**
     * Run the animation.
     *
     * @param view The GestureImageView
     * @param dt   The time duration since the last animation
     * @return True if the animation needs to continue, otherwise false
     */
    public boolean update(GestureImageView view, long dt);
}
