/*
 * Declares the user plugin contract under type key 1. It covers login variants, logout, exit,
 * account switching, submitting extra data, real-name registration and anti-addiction queries.
 */
package com.evbetra.fuse.sdk.inter;

import com.evbetra.fuse.sdk.bean.UserExtraBean;

public interface ICHUser extends IPlugin {
    int PLUGIN_TYPE = 1;

    boolean showAccountCenter();
    void login();
    void loginCustom(String key);
    void logout();
    void exit();
    void switchLogin();
    void submitExtraData(UserExtraBean data);
    void realNameRegister();
    void queryAntiAddiction();
    void exitGameOnExit();
}
