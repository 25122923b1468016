/*
 * Holds shared compile-time constants. WE_SUPER, IS_GSO, IS_GNUUU and WE_WINERS together fix the
 * loop bound used by both doStuff methods.
 */
package com.cyvalia.meteor_neutrino_boost;

public class Constants {

    public static final String OK = "ok";
    public static final String ERR = "err";
    public static final boolean GSD = false;
    public static final String TYPE = "meteor";

    public static final boolean IS_GNUUU = false;
    public static final int LIMIT = 10;

    public static final String ERR_PLAY_EVER = "nope_nope";

    public static final int WE_WINERS = 100;
    public static final int WE_SUPER = 10;
    public static final boolean IS_GSO = true;
}
