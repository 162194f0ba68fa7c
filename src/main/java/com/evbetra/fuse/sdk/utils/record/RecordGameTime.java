package com.evbetra.fuse.sdk.utils.record;

import com.evbetra.fuse.sdk.verify.ReQueenApi;

/**
 * Play time: openByTime notes the start, goEnds the end, and selectDataByLastEnd reports the
 * seconds between them, or up to now while the game is still played.
 */
public class RecordGameTime {
    private static long start;
    private static long end;

    public static void openByTime() {
        start = System.currentTimeMillis();
        end = 0;
    }

    public static void goEnds() {
        end = System.currentTimeMillis();
    }

    public static void selectDataByLastEnd(int type) {
        long last = end > 0 ? end : System.currentTimeMillis();
        int seconds = start == 0 ? 0 : (int) ((last - start) / 1000);
        ReQueenApi.timeInRequest(type, seconds);
    }
}
