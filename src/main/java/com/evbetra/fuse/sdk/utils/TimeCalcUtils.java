/*
 * Singleton that formats the current time in the default time zone as year-month-day and 24-hour
 * hour:minute:second.
 */
package com.evbetra.fuse.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeCalcUtils {
    private static final TimeCalcUtils INSTANCE = new TimeCalcUtils();

    public static TimeCalcUtils getInstall() {
        return INSTANCE;
    }

    public String getCurrentDateString() {
        // A new formatter on each call means threads never share SimpleDateFormat state; Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
