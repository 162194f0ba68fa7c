/*
 * Static entry points that hand stats uploads (an error log, a level report, a play-time record)
 * to AsyncHttpPool. Each one wraps its data in a new RecordRequestHttpBocImp and runs it on
 * AsyncTask's shared thread pool, so the caller returns at once without waiting for the network.
 */
package com.evbetra.fuse.sdk.verify;

import android.os.AsyncTask;

import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.utils.LogUtils;

public class ReQueenApi {

    // The integer passed to the pool selects which request it runs
    public static void writeLogRequest(String errorLog){
        AsyncHttpPool httpRequest = new AsyncHttpPool(new RecordRequestHttpBocImp(errorLog));
        // THREAD_POOL_EXECUTOR lets several uploads run in parallel instead of queuing one after
        // another.
        httpRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,3);
    }

    public static void levelRequest(UserExtraBean userExtra){
        AsyncHttpPool httpRequest = new AsyncHttpPool(new RecordRequestHttpBocImp(userExtra));
        httpRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,1);
    }

    public static void timeInRequest(int type,int time){
        LogUtils.getInstance().i("---type:"+type+" time:"+time);
        AsyncHttpPool httpRequest = new AsyncHttpPool(new RecordRequestHttpBocImp(type,time));
        httpRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,2);
    }
}
