/*
 * Static holder for one enter/exit animation pair. Both values start at 0, and set replaces them
 * together.
 */
package com.dortatix.ticket.activity.activies.interest;

/**
 * 下一次页面切换要用的进入、退出动画
 */
public class AnimCommon {

    public static int in = 0;
    public static int out = 0;

    public static void set(int enterAnim, int exitAnim) {
        in = enterAnim;
        out = exitAnim;
    }
}
