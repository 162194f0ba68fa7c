/*
 * Implements every ICHOverallCallInter callback with an empty body. A caller can therefore extend
 * it and override only the callbacks it cares about, and every other callback does nothing.
 */
package com.evbetra.fuse.sdk.facilitators;

import android.view.KeyEvent;

import com.evbetra.fuse.sdk.bean.ChPayBean;
import com.evbetra.fuse.sdk.bean.LoginBean;
import com.evbetra.fuse.sdk.inter.ICHOverallCallInter;

public class OverCallbackAdapter implements ICHOverallCallInter {

    @Override
    public void onCallResult(int operateID, String statusCode) {

    }

    @Override
    public void onLoginCallResult(String login) {

    }

    @Override
    public void onSwitchoverAccount() {

    }

    @Override
    public void onSwitchoverAccount(String login) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onTruthResult(LoginBean loginBean) {

    }

    @Override
    public void onPayResult(ChPayBean chPayBean) {

    }

    /**
     * Key events are ignored here, so the key code and event are dropped unless a subclass
     * overrides this.
     */
    @Override
    public void onKeyDowns(int keyCode, KeyEvent event) {

    }

    /**
     * Neither quit confirmation nor quit cancellation does anything by default.
     */
    @Override
    public void onAffirmQuit() {

    }

    @Override
    public void onCancelQuit() {

    }

}
