/*
 * Wraps the download plugin obtained from PluginFactory and forwards download requests to it. A
 * lazily created singleton keeps the plugin reference. isPluginInited is the one null check, and
 * it also writes a level-4 test string each time it finds no plugin.
 */
package com.evbetra.fuse.sdk.plugin;

import com.evbetra.fuse.sdk.inter.ICHDownload;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.verify.PluginFactory;

public class EVBETRADownload {
    private static EVBETRADownload instance;
    private ICHDownload downloadPlugin;

    private EVBETRADownload() {

    }

    public static EVBETRADownload getInstance() {
        if (instance == null) {
            instance = new EVBETRADownload();
        }
        return instance;
    }

    public void init() {
        downloadPlugin = (ICHDownload) PluginFactory.getInstance().initPlugin(ICHDownload.PLUGIN_TYPE);
    }

    public boolean isSupport(String methodName) {
        // Short-circuit evaluation calls isSupportMethod only after isPluginInited confirms a
        // plugin. A missing plugin therefore returns false and also logs the not-inited message.
        return (isPluginInited()) && (downloadPlugin.isSupportMethod(methodName));
    }

    /**
     * The log lines run even when no plugin is loaded.
     */
    public void download(String url, boolean needCheckNetWork, boolean isForce) {
        if (isPluginInited()) {
            downloadPlugin.download(url, needCheckNetWork, isForce);
        }
        LogUtils.getInstance().d("-----------user download()-----------");
        LogUtils.getInstance().setTestString(3,"-----------EVBETRADownload download()-----------");
    }

    /**
     * This check has a side effect: each false result writes a test string, so both isSupport and
     * download log when no plugin is loaded.
     */
    private boolean isPluginInited() {
        if (downloadPlugin == null) {
            LogUtils.getInstance().setTestString(4,"The download plugin is not inited or inited failed.");
            return false;
        }
        return true;
    }
}
