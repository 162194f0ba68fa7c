/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package prj.chameleon.entity;

/**
 * A role's data as the host hands it on; actionType 1 enter game, 2 create role, 3 level up, 4
 * other. The host fills the public fields.
 */
public class UserUploadParam {
    public int actionType;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public int balance;
    public int vipLevel;

    public int getActionType() {
        return actionType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getBalance() {
        return balance;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
