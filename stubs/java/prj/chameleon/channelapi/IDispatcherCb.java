/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
