/*
 * Start, success and failure notices for one HttpUtils.doPost request.
 */
package com.hy.gametools.utils;

public interface UrlRequestCallBack {
    void urlRequestStart(CallBackResult result);

    void urlRequestEnd(CallBackResult result);

    void urlRequestException(CallBackResult result);
}
