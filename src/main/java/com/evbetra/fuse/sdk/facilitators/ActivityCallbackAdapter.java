/*
 * No-op implementation of IActivityCallInter, for channels that only need some calls. CHSYSSDK
 * forwards create, start, resume, pause, stop, destroy, restart, new intent, activity result and
 * permission results. No method in CHSYSSDK forwards the key, back, save-state or configuration
 * calls.
 */
package com.evbetra.fuse.sdk.facilitators;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evbetra.fuse.sdk.inter.IActivityCallInter;

/**
 * Every callback is empty and onKeyDown false, so a subclass overrides only the calls it forwards.
 */
public class ActivityCallbackAdapter implements IActivityCallInter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // False reports the key event as not handled by the channel.
        return false;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
