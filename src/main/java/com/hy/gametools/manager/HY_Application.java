package com.hy.gametools.manager;

import android.app.Application;

import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.DataFromAssets;

/**
 * Sets the HY hosts up from Constants.HY_GAME_CONFIG in the assets, then builds the endpoint URLs.
 */
public class HY_Application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DataFromAssets config = new DataFromAssets(this);
        Constants.URL_HOST = config.getString("URL_HOST");
        Constants.U9API_URL_HOST = config.getString("U9API_URL_HOST");
        Constants.API_URL_HOST = config.getString("API_URL_HOST");
        Constants.initURL(0);
    }
}
