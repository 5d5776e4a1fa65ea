/*
 * A single pay result as a return code and a message.
 */
package com.hy.gametools.manager;

public interface HY_PayCallBack {
    void onPayCallback(int retCode, String retMsg);
}
