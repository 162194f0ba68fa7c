/*
 * Mutable holder for one role report from the game. Levels and role IDs are kept as strings, while
 * server ID, money and the VIP value are ints. roleGameName and gameName have setters but no
 * getters here. The VIP level comes back out only as text, through getRoleVIP.
 */
package com.evbetra.fuse.sdk.bean;

/**
 * A role's data as the game reports it. dataType tells the event: 2 create role, 3 enter game, 4
 * level up, 5 exit.
 */
public class UserExtraBean {
    /**
     * Event codes follow the class comment; the setter does not check the range.
     */
    private int dataType;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Kept as text, so anyone parsing it as a number must handle non-numeric input.
     */
    private String roleLevel;
    private int moneyNum;
    private String roleGameName;
    /**
     * Holds the VIP level as an int; it is 0 until setOthers is called.
     */
    private int others;
    private String gameName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    /**
     * No getter reads it back in this class.
     */
    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public void setOthers(int others) {
        this.others = others;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * The VIP level, which the game hands in as "others".
     */
    public String getRoleVIP() {
        // For example, others 3 gives "3", and an unset value gives "0".
        return String.valueOf(others);
    }
}
