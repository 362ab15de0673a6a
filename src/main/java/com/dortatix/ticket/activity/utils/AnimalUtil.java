/*
 * Animates a view's height between two pixel values over 300 ms. Both public methods use one
 * private routine, which rewrites the layout height on every animation frame.
 */
package com.dortatix.ticket.activity.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度从from变到to的展开/收起动画
 */
public class AnimalUtil {

    private static final long DURATION = 300;

    public static void startAnimal(View view, int from, int to) {
        animateHeight(view, from, to);
    }

    public static void startAnimalTime(View view, int from, int to) {
        animateHeight(view, from, to);
    }

    private static void animateHeight(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Reassigning the params through setLayoutParams requests a new layout pass, so
                // each frame's height actually takes effect.
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
