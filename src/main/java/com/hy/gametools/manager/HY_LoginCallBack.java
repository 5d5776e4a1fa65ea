/*
 * Login outcome: the logged-in HY_User, or a failure code with a message.
 */
package com.hy.gametools.manager;

public interface HY_LoginCallBack {
    void onLoginSuccess(HY_User user);

    void onLoginFailed(int code, String msg);
}
