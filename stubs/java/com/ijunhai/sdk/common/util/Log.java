/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package com.ijunhai.sdk.common.util;

public class Log {
    public static void d(String msg) {
        android.util.Log.d("ijunhai", msg);
    }
}
