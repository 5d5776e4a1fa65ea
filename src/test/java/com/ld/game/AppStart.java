package com.ld.game;

import static org.robolectric.Shadows.shadowOf;

import com.hy.gametools.utils.Constants;

import hyserver.HyServer;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (README): the HY server stand-in, then Robolectric as the host
 * creates MainApplication, launches MainActivity, runs the preload service that it started, and
 * prints the game URL that the web view loads. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HyServer server = new HyServer(URI.create(Constants.URL_HOST).getPort()).start();
        try {
            MainActivity activity = GameHost.startGame();
            System.out.println("Game URL: " + shadowOf(GameHost.page(activity)).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }
}
