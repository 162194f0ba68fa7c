/*
 * Static registry of extra Application objects, passed the host application's lifecycle. The order
 * matters: init first (it clears the list), then registrations through AppConfig, then
 * attachBaseContext before onCreate, since attaching reads the host's base context. The list and
 * host are shared statics with no locking.
 */
package com.evbetra.fuse.sdk.application.hookapp;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.evbetra.fuse.sdk.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes the host application's lifecycle on to the extra applications registered in AppConfig.
 */
public class AppManager {
    /**
     * Package-private so that AppConfig can add to it directly.
     */
    static final List<Application> applications = new ArrayList<Application>();
    private static Application host;

    /**
     * Keeps the host application and forgets the applications registered before.
     */
    public static void init(Application application) {
        host = application;
        // Anything registered before init is dropped, so registrations must follow it.
        applications.clear();
    }

    /**
     * Gives each registered application the host's base context.
     */
    public static void attachBaseContext() {
        for (Application app : applications) {
            try {
                // attachBaseContext is protected on ContextWrapper, so it is reached by reflection
                // and made accessible for each application.
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                // Every application gets the same base context; a failure, including a null host,
                // is logged and the loop goes on to the next one.
                attach.invoke(app, host.getBaseContext());
            } catch (Exception e) {
                LogUtils.getInstance().e("attach " + app + " failed: " + e);
            }
        }
    }

    public static void onCreate() {
        // Unlike attaching, this loop has no catch, so an exception from one application stops the
        // calls to those after it.
        for (Application app : applications) {
            app.onCreate();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (Application app : applications) {
            app.onConfigurationChanged(newConfig);
        }
    }

    public static void onTerminate() {
        for (Application app : applications) {
            app.onTerminate();
        }
    }

    public static void onLowMemory() {
        for (Application app : applications) {
            app.onLowMemory();
        }
    }

    public static void onTrimMemory(int level) {
        for (Application app : applications) {
            app.onTrimMemory(level);
        }
    }
}
