/*
 * Stand-in for the channel's platform SDK (sign-in, billing, splash), which can't be had here.
 */
package com.xsjmdcxiaomi.notifier;

import com.xsjmdcxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onCancel();
    void onFailed(String msg, String errMsg);
    void onSuccess(UserInfo info);
}
