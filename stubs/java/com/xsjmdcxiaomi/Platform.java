/*
 * Stand-in for the channel's platform SDK (sign-in, billing, splash), which can't be had here.
 */
package com.xsjmdcxiaomi;

import com.xsjmdcxiaomi.notifier.ExitNotifier;
import com.xsjmdcxiaomi.notifier.InitNotifier;
import com.xsjmdcxiaomi.notifier.LoginNotifier;
import com.xsjmdcxiaomi.notifier.LogoutNotifier;
import com.xsjmdcxiaomi.notifier.PayNotifier;
import com.xsjmdcxiaomi.notifier.SwitchAccountNotifier;

/**
 * Holds the game's notifiers; the other stand-ins answer through them.
 */
public class Platform {
    private static final Platform INSTANCE = new Platform();
    public InitNotifier initNotifier;
    public LoginNotifier loginNotifier;
    public LogoutNotifier logoutNotifier;
    public SwitchAccountNotifier switchAccountNotifier;
    public PayNotifier payNotifier;
    public ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }

    /**
     * This stand-in has no exit dialog of its own.
     */
    public boolean isShowExitDialog() {
        return false;
    }
}
