package com.evbetra.fuse.sdk.verify;

import android.os.AsyncTask;

import com.evbetra.fuse.sdk.inter.ICHSYSRequestUpListener;

/**
 * Runs one request of the listener off the main thread: 1 level, 2 play time, 3 log, else the
 * plain request.
 */
public class AsyncHttpPool extends AsyncTask<Integer, Void, Boolean> {
    private final ICHSYSRequestUpListener listener;

    public AsyncHttpPool(ICHSYSRequestUpListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Integer... which) {
        switch (which[0]) {
            case 1:
                return listener.requestLevel();
            case 2:
                return listener.requestTimeLength();
            case 3:
                return listener.requestLog();
            default:
                return listener.request();
        }
    }
}
