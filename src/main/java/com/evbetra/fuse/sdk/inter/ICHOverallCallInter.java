/*
 * Declares the callbacks for reporting outcomes back to a listener: coded results, quit confirm or
 * cancel, logout, account switching, login text, key presses, payment beans and LoginBean
 * verification.
 */
package com.evbetra.fuse.sdk.inter;

import android.view.KeyEvent;

import com.evbetra.fuse.sdk.bean.ChPayBean;
import com.evbetra.fuse.sdk.bean.LoginBean;

public interface ICHOverallCallInter {
  public abstract void onCallResult(int code, String msg);

  public abstract void onAffirmQuit();

  public abstract void onCancelQuit();

  public abstract void onLogout();

  public abstract void onSwitchoverAccount();

  /**
   * Overloads the no-argument switch callback with one that also carries the account string.
   */
  public abstract void onSwitchoverAccount(String acct);

  public abstract void onLoginCallResult(String msg);

  public abstract void onKeyDowns(int keyCode, KeyEvent event);

  public abstract void onPayResult(ChPayBean chp);

  public abstract void onTruthResult(LoginBean loginBean);
}
