/*
 * Builds a role report from the shared device fields plus the logged-in user id and the role
 * bean's fields, and posts it to the stats server's /reportRole path. submitExtraY reads the base
 * URL on the caller's thread, then runs the blocking post on a new thread and drops its result;
 * getSubmitExtraByState can be called directly to get it.
 */
package com.evbetra.fuse.sdk.verify;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.httpenc.EVBETRAHttp;
import com.evbetra.fuse.sdk.utils.LogUtils;

import java.util.Map;

/**
 * Reports a role's data to the stats server.
 */
public class EVBETRASubmitExtra {

    /**
     * Posts the shared device fields with the role's; true when the server answers state "0".
     */
    public static boolean getSubmitExtraByState(UserExtraBean extra, String url) {
        // The shared fields go in first, so any role field put below with the same key replaces
        // the shared value.
        Map<String, String> map = RecordRequestHttpBocImp.getPublicMap();
        map.put("uid", CHSYSSDK.getInstance().getLoginBean().getUserID() + "");
        map.put("dataType", extra.getDataType() + "");
        map.put("serverID", extra.getServerID() + "");
        map.put("serverName", extra.getServerName());
        map.put("roleID", extra.getRoleID());
        map.put("roleName", extra.getRoleName());
        map.put("roleLevel", extra.getRoleLevel());
        map.put("moneyNum", extra.getMoneyNum() + "");
        map.put("vip", extra.getRoleVIP());
        try {
            return EVBETRAHttp.getState(EVBETRAHttp.httpPost(url, map));
        } catch (Exception e) {
            // Any failure of the post or of reading its state is logged and counts as not
            // accepted.
            LogUtils.getInstance().e("submit extra: " + e.getMessage());
            return false;
        }
    }

    public static void submitExtraY(int type, final UserExtraBean extra) {
        LogUtils.getInstance().d("submitExtraY type " + type);
        // The type argument only goes into the log; every call posts to the same path.
        final String url = CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_STATS_URL") + "/reportRole";
        new Thread(new Runnable() {
            @Override
            public void run() {
                getSubmitExtraByState(extra, url);
            }
        }).start();
    }
}
