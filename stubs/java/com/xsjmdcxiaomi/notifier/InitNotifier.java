/*
 * Stand-in for the channel's platform SDK (sign-in, billing, splash), which can't be had here.
 */
package com.xsjmdcxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String msg, String errorMsg);
}
