/*
 * Declares hooks matching an Android Application's create, terminate, configuration, low-memory,
 * trim-memory and attachBaseContext callbacks, each named with an onApp prefix.
 */
package com.evbetra.fuse.sdk.inter;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationCallInter {
    void onAppCreate();
    void onAppTerminate();
    void onAppConfigurationChanged(Configuration newConfig);
    void onAppLowMemory();
    void onAppTrimMemory(int level);
    void onAppAttachBaseContext(Context context);
}
