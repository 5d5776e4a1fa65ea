/*
 * Mutable holder filled step by step, channel fields first and then the HY user id; every field
 * starts as "" rather than null.
 */
package com.hy.gametools.utils;

import android.text.TextUtils;

/**
 * The channel's account and, once the HY server has answered the login, the HY user id.
 */
public class HY_UserInfoVo {
    private String userId = "";
    private String channelUserId = "";
    private String channelUserName = "";
    private String token = "";
    /**
     * Has no setter, so it stays "" and isValid then depends on userId alone.
     */
    private String errorMessage = "";

    /**
     * True only with a non-empty userId and an empty errorMessage; an object whose userId was
     * never set, or was set to null, is invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(userId) && TextUtils.isEmpty(errorMessage);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Leaves the token out.
     */
    @Override
    public String toString() {
        return "HY_UserInfoVo{userId=" + userId + ", channelUserId=" + channelUserId + ", channelUserName=" + channelUserName + "}";
    }
}
