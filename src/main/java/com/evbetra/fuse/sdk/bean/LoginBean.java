/*
 * Holder for a verified login. CHSYSSDK keeps one as the current login. suc becomes true only
 * through the full constructor, so the no-argument bean reads as not logged in.
 */
package com.evbetra.fuse.sdk.bean;

/**
 * The login the SDK's server verified. The empty bean stands for no verified login.
 */
public class LoginBean {
    private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUserName;
    private String token;
    private String extension;
    private String suid;
    private boolean suc;

    /**
     * userID stays 0 and every string stays null; CHSYSSDK uses this bean as both the start state
     * and the reset state.
     */
    public LoginBean() {
    }

    public LoginBean(int userID, String sdkUserID, String username, String sdkUserName, String token,
                     String extension, String suid) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUserName = sdkUserName;
        this.token = token;
        this.extension = extension;
        this.suid = suid;
        // There is no setter, so this constructor is the only way a bean reports success.
        this.suc = true;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The token is not part of this string, so printing a bean does not show it.
        return "LoginBean{userID=" + userID + ", sdkUserID=" + sdkUserID + ", username=" + username
                + ", sdkUserName=" + sdkUserName + ", extension=" + extension + ", suid=" + suid + "}";
    }
}
