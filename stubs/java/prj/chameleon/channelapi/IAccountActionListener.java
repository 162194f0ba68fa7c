/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package prj.chameleon.channelapi;

public interface IAccountActionListener {
    void onAccountLogout();
}
