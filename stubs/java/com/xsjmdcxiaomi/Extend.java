/*
 * Stand-in for the channel's platform SDK (sign-in, billing, splash), which can't be had here.
 */
package com.xsjmdcxiaomi;

public class Extend {
    private static final Extend INSTANCE = new Extend();
    /**
     * The channel's number in this stand-in.
     */
    private static final int CHANNEL_TYPE = 15;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
