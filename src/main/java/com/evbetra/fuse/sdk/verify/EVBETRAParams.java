package com.evbetra.fuse.sdk.verify;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's settings, read from the key=value lines of EVBETRA_CONFIGS.ini.
 */
public class EVBETRAParams {
    private final Map<String, String> params;

    public EVBETRAParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    /**
     * The value, or null when the key is absent.
     */
    public String getString(String key) {
        return params.get(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(params.get(key));
    }
}
