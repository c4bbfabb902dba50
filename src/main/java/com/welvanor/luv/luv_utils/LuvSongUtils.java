/*
 * Holds one static SimpleDateFormat for "HH:mm:ss" with Locale.CHINA, fixed by the static block to
 * the GMT+00:00 zone.
 */
package com.welvanor.luv.luv_utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class LuvSongUtils {

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

}
