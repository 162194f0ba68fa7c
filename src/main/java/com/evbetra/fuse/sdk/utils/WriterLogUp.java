package com.evbetra.fuse.sdk.utils;

import com.evbetra.fuse.sdk.verify.ReQueenApi;

/**
 * Uploads one event record, its id and an optional message, to the stats server's log.
 */
public class WriterLogUp {
    private static final WriterLogUp INSTANCE = new WriterLogUp();

    public static WriterLogUp getInstall() {
        return INSTANCE;
    }

    public void recordData(int id) {
        ReQueenApi.writeLogRequest(String.valueOf(id));
    }

    public void recordData(int id, String msg) {
        ReQueenApi.writeLogRequest(id + ":" + msg);
    }
}
