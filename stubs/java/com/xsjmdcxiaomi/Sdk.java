/*
 * Stand-in for the channel's platform SDK (sign-in, billing, splash), which can't be had here.
 */
package com.xsjmdcxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Init checks the product code and key; lifecycle calls are only noted in lastCall for a test.
 */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    public String lastCall;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().initNotifier.onFailed("init failed", "productCode and productKey are needed");
        } else {
            Platform.getInstance().initNotifier.onSuccess();
        }
    }

    /**
     * No exit dialog here: the game is told to go on.
     */
    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onFailed("no exit dialog", "");
    }

    public void onCreate(Activity activity) {
        lastCall = "onCreate";
    }

    public void onStart(Activity activity) {
        lastCall = "onStart";
    }

    public void onResume(Activity activity) {
        lastCall = "onResume";
    }

    public void onPause(Activity activity) {
        lastCall = "onPause";
    }

    public void onStop(Activity activity) {
        lastCall = "onStop";
    }

    public void onRestart(Activity activity) {
        lastCall = "onRestart";
    }

    public void onDestroy(Activity activity) {
        lastCall = "onDestroy";
    }

    public void onNewIntent(Intent intent) {
        lastCall = "onNewIntent";
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lastCall = "onActivityResult";
    }
}
