package com.evbetra.fuse.sdk.application.hookapp;

import android.app.Application;

/**
 * Collects the extra Application objects a hook registers in addApplications; AppManager passes
 * the host application's lifecycle on to them.
 */
public class AppConfig {
    public void addApplication(Application application) {
        AppManager.applications.add(application);
    }
}
