/*
 * Android creates this before any activity. attachBaseContext first registers it with CHSYSSDK, so
 * the config asset can be read with no activity. It then loads the hook class named by the config
 * and gives the hook the base context. Every later lifecycle call runs the superclass first and
 * reaches the hook only if loading succeeded.
 */
package com.evbetra.fuse.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.evbetra.fuse.sdk.inter.IApplicationCallInter;
import com.evbetra.fuse.sdk.utils.LogUtils;

/**
 * The game's Application: registers itself with CHSYSSDK and passes its lifecycle on to the hook
 * that EVBETRA_APPLICATION names.
 */
public class EVBETRAApplication extends Application {
    private IApplicationCallInter hook;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must come before getEVBETRAParams, because that call caches the settings read
        // through whichever context is present at that moment.
        CHSYSSDK.getInstance().setApplication(this);
        String hookName = CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_APPLICATION");
        try {
            // The hook needs a public no-argument constructor and must implement
            // IApplicationCallInter. A null or unknown name, or a wrong type, lands in the catch.
            hook = (IApplicationCallInter) Class.forName(hookName).newInstance();
        } catch (Exception e) {
            LogUtils.getInstance().e("application hook " + hookName + " failed: " + e);
            // Returning leaves hook null, so every later lifecycle call skips the hook.
            return;
        }
        hook.onAppAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (hook != null) {
            hook.onAppCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (hook != null) {
            hook.onAppConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (hook != null) {
            hook.onAppTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (hook != null) {
            hook.onAppLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (hook != null) {
            hook.onAppTrimMemory(level);
        }
    }
}
