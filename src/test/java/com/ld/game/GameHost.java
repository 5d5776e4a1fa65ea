package com.ld.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.hy.gametools.manager.HY_GameProxy;
import com.ld.lib.R;
import com.ld.lib.SdkManager;
import com.ld.lib.X5CorePreLoadIS;
import com.ld.lib.X5WebView;
import com.zalleren.VIVO_MethodManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for the tests: launches MainActivity as Android would, runs the preload
 * service that it started, and reads what the game page was given.
 */
class GameHost {

    /** The app's singletons outlive a test in Robolectric's sandbox; each test starts without them. */
    static ActivityController<MainActivity> launch() throws Exception {
        for (Class<?> c : new Class<?>[]{VIVO_MethodManager.class, HY_GameProxy.class, SdkManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void runPreloadService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(X5CorePreLoadIS.class, started).create().handleIntent();
    }

    /** Launches the app and waits until the game page is loaded. */
    static MainActivity startGame() throws Exception {
        final MainActivity activity = launch().get();
        runPreloadService();
        waitUntil(() -> activity.findViewById(R.id.ld_x5webview) != null);
        return activity;
    }

    static WebView page(MainActivity activity) {
        return (WebView) ((X5WebView) activity.findViewById(R.id.ld_x5webview)).getView();
    }

    static Object pageObject(MainActivity activity, String name) {
        return shadowOf(page(activity)).getJavascriptInterface(name);
    }

    static SdkManager sdk(MainActivity activity) {
        return (SdkManager) pageObject(activity, "N_SdkManager");
    }

    /** The last answer that the page got, as [op_id, method_name, invoke_ret, ret_json], or null. */
    static JSONArray lastAnswer(MainActivity activity) throws Exception {
        String js = shadowOf(page(activity)).getLastEvaluatedJavascript();
        return js == null ? null : new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]");
    }

    /** Waits for the answer to op_id, running the main looper meanwhile. */
    static JSONArray answerTo(final MainActivity activity, final int op_id) throws Exception {
        waitUntil(() -> {
            try {
                JSONArray answer = lastAnswer(activity);
                return answer != null && answer.getInt(0) == op_id;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return lastAnswer(activity);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
