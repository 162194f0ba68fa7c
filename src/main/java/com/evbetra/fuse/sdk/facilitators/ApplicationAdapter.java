/*
 * Forwards each application lifecycle callback to the matching static AppManager method after
 * logging it. The subclass supplies the applications to load through addApplications. The
 * attach-base-context step is the only one with a required order: AppManager is initialised first,
 * then a fresh AppConfig is handed to the subclass, and only then does AppManager's own attach
 * step run.
 */
package com.evbetra.fuse.sdk.facilitators;

import android.content.Context;
import android.content.res.Configuration;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.application.hookapp.AppConfig;
import com.evbetra.fuse.sdk.application.hookapp.AppManager;
import com.evbetra.fuse.sdk.inter.IApplicationCallInter;
import com.evbetra.fuse.sdk.utils.LogUtils;

public abstract class ApplicationAdapter implements IApplicationCallInter {

    @Override
    public void onAppCreate() {
        // The log call comes before delegation, so the log shows the callback even if
        // AppManager.onCreate throws.
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppCreate");
        AppManager.onCreate();
    }

    @Override
    public void onAppAttachBaseContext(Context base) {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppAttachBaseContext");
        // AppManager is initialised with the application held by the CHSYSSDK singleton, before
        // any subclass code runs in this callback.
        AppManager.init(CHSYSSDK.getInstance().getApplication());
        AppConfig appConfig = new AppConfig();
        // The subclass fills the new AppConfig here, after AppManager.init and before
        // AppManager.attachBaseContext.
        addApplications(appConfig);
        AppManager.attachBaseContext();
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppConfigurationChanged");
        AppManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAppTerminate() {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppTerminate");
        AppManager.onTerminate();
    }

    @Override
    public void onAppLowMemory() {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppLowMemory");
        AppManager.onLowMemory();

    }

    @Override
    public void onAppTrimMemory(int level) {
        LogUtils.getInstance().d("--ApplicationAdapter-----onAppTrimMemory");
        AppManager.onTrimMemory(level);
    }

    /**
     * 添加要加载的application
     * 在自定义的application中实现
     * @param appConfig     应用配置信息
     */
    public abstract void addApplications(AppConfig appConfig);
}
