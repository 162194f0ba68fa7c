/*
 * Declares callbacks whose names and parameters match an Android Activity's lifecycle, key, back,
 * intent, state-saving, configuration, activity-result and permission-result callbacks, so an
 * implementer can take each one with the same signature.
 */
package com.evbetra.fuse.sdk.inter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IActivityCallInter {
    abstract void onCreate();

    abstract void onStart();

    abstract void onResume();

    abstract void onPause();

    abstract void onStop();

    abstract void onDestroy();

    abstract void onRestart();

    /**
     * This is the only hook here that returns a value, as Activity.onKeyDown does, where true
     * means the key event was consumed.
     */
    abstract boolean onKeyDown(int keyCode, KeyEvent event);

    abstract void onBackPressed();

    abstract void onNewIntent(Intent intent);

    abstract void onSaveInstanceState(Bundle outState);

    abstract void onConfigurationChanged(Configuration newConfig);

    abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The two arrays are parallel, as Android delivers them: grantResults[i] answers
     * permissions[i].
     */
    abstract void onRequestPermissionsResult(int requestCode, String[] permissions,
                                             int[] grantResults);
}
