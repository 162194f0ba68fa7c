/*
 * No-op implementation of ICHUser; a subclass overrides only the operations its channel offers,
 * and the rest do nothing.
 */
package com.evbetra.fuse.sdk.facilitators;

import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.inter.ICHUser;

/**
 * Every method is empty and every boolean false, so a subclass overrides only what its channel
 * does.
 */
public class CHUserAdapter implements ICHUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        // False for any name, so a subclass that leaves this alone reports no optional method as
        // supported.
        return false;
    }

    @Override
    public boolean showAccountCenter() {
        // False reports that no account center was shown.
        return false;
    }

    @Override
    public void login() {

    }

    @Override
    public void loginCustom(String key) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void exit() {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void submitExtraData(UserExtraBean data) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void exitGameOnExit() {

    }
}
