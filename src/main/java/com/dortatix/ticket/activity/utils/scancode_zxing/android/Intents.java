/*
 * Integer constants for the scanner code, in two groups: small distinct codes (1, 2, 3, 5, 6) and
 * larger 32-bit values, which the comment below describes as viewfinder colour settings. The
 * private constructor keeps the class a holder of constants that is never instantiated.
 */
package com.dortatix.ticket.activity.utils.scancode_zxing.android;

public final class Intents {


    public static final int decode_failed =       2;
    public static final int decode_succeeded =    3;

    public static final int quit =                5;
    public static final int restart_preview =     6;

    public static final int decode = 1;
    public static final int possible_result_points = 0xc0ffbd21;
    public static final int result_view = 0xb0000000;

    /**
     * Disable instantiation.
     */
    private Intents() {
    }


    /**
     * Constants for identifying color settings for the barcode scan view
     * finder.
     */
    public static final int viewfinder_mask = 0x60000000;
    public static final int transparent = 0x00000000;

    public static final int status_text = 0xFFFFFFFF;
    public static final int viewfinder_laser = 0xffcc0000;
}
