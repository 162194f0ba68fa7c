/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/**
 * The host's base of a channel plug-in. The base calls do nothing but keep what the plug-in reads.
 */
public abstract class SingleSDK {
    protected String mChannelId = "zhuhuo";
    protected IAccountActionListener accountActionListener;

    public abstract void init(Activity activity, boolean isLandscape, IDispatcherCb cb);

    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountListener) {
        accountActionListener = accountListener;
    }

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public abstract void exit(Activity activity, IDispatcherCb cb);

    public void buy(Activity activity, PayParam params, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam params) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
