package com.evbetra.fuse.sdk.inter;

public interface ICHDownload extends IPlugin {
    /**
     * Type key that EVBETRADownload.init passes to PluginFactory.initPlugin.
     */
    int PLUGIN_TYPE = 6;
    void download(String url, boolean needCheckNetWork, boolean isForce);
}
