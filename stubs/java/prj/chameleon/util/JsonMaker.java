/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String session, String channel,
                                               boolean guest, String others) {
        try {
            return new JSONObject().put("uid", uid).put("name", name).put("session", session)
                    .put("channel", channel).put("guest", guest).put("others", others);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
