package com.evbetra.fuse.sdk.verify;

import android.app.Activity;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.utils.LogUtils;

/**
 * Makes the plugin of a type from the class the setting EVBETRA_PLUGIN_type names.
 */
public class PluginFactory {
    private static final PluginFactory INSTANCE = new PluginFactory();

    public static PluginFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The plugin, made with its (Activity) constructor on CHSYSSDK's activity; null when the
     * settings name none or it can't be made.
     */
    public Object initPlugin(int type) {
        String className = CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_PLUGIN_" + type);
        if (className == null) {
            LogUtils.getInstance().d("no plugin of type " + type);
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Activity.class)
                    .newInstance(CHSYSSDK.getInstance().getActivity());
        } catch (Exception e) {
            LogUtils.getInstance().e("plugin " + className + " failed: " + e);
            return null;
        }
    }
}
