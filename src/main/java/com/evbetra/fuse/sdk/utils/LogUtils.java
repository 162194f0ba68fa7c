package com.evbetra.fuse.sdk.utils;

import android.util.Log;

/**
 * The SDK's log: every line goes to android.util.Log under one tag, and only while DEBUG_MODES.
 */
public class LogUtils {
    private static final String TAG = "evbetra";
    /**
     * setTestString levels: 1 trace, 2 error, 3 step done, 4 failure.
     */
    private static final int[] LEVELS = {Log.DEBUG, Log.ERROR, Log.INFO, Log.WARN};
    public static boolean DEBUG_MODES = false;
    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        print(Log.DEBUG, msg);
    }

    public void i(String msg) {
        print(Log.INFO, msg);
    }

    public void e(String msg) {
        print(Log.ERROR, msg);
    }

    public void setTestString(int level, String msg) {
        print(LEVELS[level - 1], msg);
    }

    private void print(int priority, String msg) {
        if (DEBUG_MODES) {
            Log.println(priority, TAG, msg);
        }
    }
}
