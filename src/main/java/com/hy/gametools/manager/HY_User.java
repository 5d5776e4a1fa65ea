/*
 * Record of a logged-in user, filled once by the constructor; it has no setters.
 */
package com.hy.gametools.manager;

public class HY_User {
    private String userId;
    private String channelUserId;
    private String channelUserName;
    private String token;

    public HY_User(String userId, String channelUserId, String channelUserName, String token) {
        this.userId = userId;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Leaves the token out, so logging this object does not print it.
     */
    @Override
    public String toString() {
        return "HY_User{userId=" + userId + ", channelUserId=" + channelUserId + ", channelUserName=" + channelUserName + "}";
    }
}
