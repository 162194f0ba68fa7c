/*
 * Loads key/value maps from asset files through the inherited getFromAsset and keeps the latest
 * result in the static _reYunMap, which every instance shares. Each constructor call and each init
 * overload replaces that map, and destroy clears it. The ID and key getters both reload a fixed
 * asset name and then pick one entry out of it.
 */
package com.evbetra.fuse.sdk.facilitators;

import android.app.Activity;
import android.content.Context;

import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CHObSDKHelper extends PhoneInfoUtil {

    /**
     * The map is static, so constructing any new helper resets it to an empty map and throws away
     * what an earlier init loaded.
     */
    public static Map<String, String> _reYunMap = null;

    public CHObSDKHelper() {
        _reYunMap = new HashMap<String, String>();
    }

    public Map<String, String> getAssetsConfig(String fileName) {
        return getFromAsset(fileName);
    }

    public Map<String, String> getAssetsConfigContext(Context context, String fileName) {
        return getFromAsset(context, fileName);
    }

    public Map<String, String> getAssetsConfigByGDT(Context context) {
        // The same fixed asset name is read twice. The first map is only logged through show, and
        // a freshly loaded second map is returned.
        Map<String, String> config = getFromAsset(context, "284f0b50fa410704");
        show(config);
        config = getFromAsset(context, "284f0b50fa410704");
        return config;
    }

    /**
     * Yields the empty string unless the loaded map exists and has more than one entry. With
     * enough entries but no YHID key, the result is null.
     */
    public String getAssetsConfigByID(Context context) {
        String YHID = "";
        Map<String, String> config = getAssetsConfigByGDT(context);
        if (config != null && config.size() > 1) {
            YHID = config.get("YHID");
        }
        return YHID;
    }

    public String getAssetsConfigByKey(Context context) {
        String YHKEY = "";
        Map<String, String> config = getAssetsConfigByGDT(context);
        // The same size rule applies as for the ID. A map whose only entry is YHKEY has size 1 and
        // yields "".
        if (config != null && config.size() > 1) {
            YHKEY = config.get("YHKEY");
        }
        return YHKEY;
    }

    /**
     * Logs every key/value pair at info level. A null map logs a single error line instead.
     */
    public static void show(Map<String, String> map) {
        if (map != null) {
            for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
                String obj = it.next();
                String reString = "show XxXxXx.ini: key is ->" + obj + " - value is -> " + map.get(obj);
                LogUtils.getInstance().i(reString);
            }
        } else {
            LogUtils.getInstance().e("not found XxXxXx.ini ");
        }
    }

    public void init() {
        // Unlike the other init overloads, this one uses the fixed asset name YReYunConfig.ini and
        // returns nothing.
        _reYunMap = getAssetsConfig("YReYunConfig.ini");
    }

    public Map<String, String> init(Context context, String fileName) {
        _reYunMap = getAssetsConfigContext(context, fileName);
        return _reYunMap;
    }

    public Map<String, String> init(Activity context, String fileName) {
        _reYunMap = getAssetsConfigContext(context, fileName);
        return _reYunMap;
    }

    public Map<String, String> init(String fileName) {
        _reYunMap = getAssetsConfig(fileName);
        return _reYunMap;
    }

    public void destroy() {
        // Until the next constructor call or init, any code reading _reYunMap sees null rather
        // than an empty map.
        _reYunMap = null;
    }
}
