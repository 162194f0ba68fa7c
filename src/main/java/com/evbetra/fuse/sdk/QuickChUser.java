/*
 * Offers the five user operations named in supportedMethods and forwards each one to the
 * QuickChSDK singleton after the CHUserAdapter base version has run. Creating an instance starts
 * SDK init with the config from CHSYSSDK.
 */
package com.evbetra.fuse.sdk;

import android.app.Activity;

import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.facilitators.CHUserAdapter;
import com.evbetra.fuse.sdk.utils.Arrays;

public class QuickChUser extends CHUserAdapter {
    private String[] supportedMethods = {"login", "switchLogin", "submitExtraData", "exit", "logout"};

    public QuickChUser(Activity activity) {
        super();
        // Init starts here. A login() that arrives before it finishes is deferred by QuickChSDK
        // until init succeeds.
        QuickChSDK.getInstance().initSDK(CHSYSSDK.getInstance().getEVBETRAParams());
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Support is decided by Arrays.contain over supportedMethods; "pay" is not among the five
        // names.
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void login() {
        super.login();
        QuickChSDK.getInstance().login();
    }

    @Override
    public void logout() {
        super.logout();
        QuickChSDK.getInstance().logout();
    }

    @Override
    public void switchLogin() {
        super.switchLogin();
        QuickChSDK.getInstance().switchLogin();
    }

    @Override
    public void submitExtraData(UserExtraBean extraData) {
        super.submitExtraData(extraData);
        QuickChSDK.getInstance().submitExtraData(extraData);
    }
    @Override
    public void exit() {
        super.exit();
        QuickChSDK.getInstance().exit();
    }

}
