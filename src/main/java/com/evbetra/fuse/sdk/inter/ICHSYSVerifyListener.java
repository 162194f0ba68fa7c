/*
 * Groups three login-verification callbacks; only onVerifyAthResult carries data, a LoginBean,
 * since the other two take and return nothing.
 */
package com.evbetra.fuse.sdk.inter;

import com.evbetra.fuse.sdk.bean.LoginBean;

public interface ICHSYSVerifyListener {
    void getObjects();// 得到Plugin对象
    void getToken();// 验证Token
    void onVerifyAthResult(LoginBean loginBean);// 登录回调
}
