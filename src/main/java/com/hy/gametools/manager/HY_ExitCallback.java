/*
 * Two exit outcomes: the game's own exit, or the channel's.
 */
package com.hy.gametools.manager;

public interface HY_ExitCallback {
    void onGameExit();

    void onChannelExit();
}
