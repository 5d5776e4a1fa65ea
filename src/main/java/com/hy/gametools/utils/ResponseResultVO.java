/*
 * Fields of one HY server reply, as HY_UserInfoParser fills them.
 */
package com.hy.gametools.utils;

public class ResponseResultVO {
    public String transType;
    public String responseCode;
    public String message;
    public String userId;
    public String orderId;
    public String ext;
}
