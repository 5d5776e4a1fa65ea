/*
 * This application class inherits HY_Application startup and adds no behaviour of its own.
 */
package com.ld.game;

import com.hy.gametools.manager.HY_Application;

public class MainApplication extends HY_Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
