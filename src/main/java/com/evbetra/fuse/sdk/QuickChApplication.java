/*
 * Plugs into ApplicationAdapter with an addApplications hook that does nothing with the AppConfig
 * it is given.
 */
package com.evbetra.fuse.sdk;

import com.evbetra.fuse.sdk.application.hookapp.AppConfig;
import com.evbetra.fuse.sdk.facilitators.ApplicationAdapter;

public class QuickChApplication extends ApplicationAdapter{
    @Override
    public void addApplications(AppConfig obj) {
    }
}
