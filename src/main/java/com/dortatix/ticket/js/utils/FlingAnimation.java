/*
 * Drives a decaying fling. Each update call turns the current velocities into a displacement for
 * the elapsed time and reports it to an optional FlingAnimationListener. It then shrinks both
 * velocities by a fixed factor. Callers set the velocities, and optionally the factor and
 * listener, before the animation runs; update returns false on the frame that ends it, after
 * onComplete.
 */
package com.dortatix.ticket.js.utils;

/**
 * 
 * 功能说明：
 * 		滑动动画
 *
 */
public class FlingAnimation implements Animation {

    private float velocityX;
    private float velocityY;
    float factor = 0.95f;
    float threshold = 10f;
    private FlingAnimationListener listener;

    @Override
    public boolean update(final GestureImageView view, final long dt) {
        // dt arrives in milliseconds while velocities are per second, so 16 ms at 1000 units/s
        // gives a move of 16 units.
        final float seconds = dt / 1000f;
        final float dx = velocityX * seconds;
        final float dy = velocityY * seconds;

        // Decay is per call, not per second: with factor 0.95 a velocity of 1000 becomes 950 after
        // one frame, whatever dt was.
        velocityX *= factor;
        velocityY *= factor;

        // Both axes must stay above threshold. Once either speed drops to 10 or below the fling
        // ends, so a fling with a tiny vertical speed stops after its first frame.
        boolean fling = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;

        // The step is still delivered on the final frame, before onComplete. With no listener the
        // displacement is discarded, but the velocities still decay.
        if (listener != null) {
            listener.onMove(dx, dy);
            if (!fling) {
                listener.onComplete();
            }
        }

        return fling;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
