/*
 * Checks the shell around the game page without starting the HY server. The tests cover what
 * launch shows and starts, how the preload finish leads to the game URL and how PackageInfo's
 * config shapes that URL. They also cover what the page objects report and how errors, lifecycle
 * calls, restart and exit are handled. Every test launches through GameHost, which clears the
 * app's singletons first. PackageInfo is not among those singletons, so a test that edits its
 * config map puts the old values back. The web view appears only after the preload service has
 * run, so tests that need the page use startGame.
 */
package com.ld.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.lib.PackageInfo;
import com.ld.lib.R;
import com.ld.lib.SdkManager;
import com.ld.lib.X5CorePreLoadIS;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The redirect URL that the app builds from its packaged config; a random rnd value follows
     * it, so tests match it with startsWith.
     */
    private static final String GAME_URL = "http://plat.studio.example/sdk_android/vivo/redirect.php"
            + "?url_d=http://dl.studio.example&url_p=http://plat.studio.example&url_m=http://manager.studio.example"
            + "&plat_type=vivo&plat_sub_id=vivo|union&sdk_t=android&sdk_name=vivo";

    @Test
    public void startShowsSplashAndSpinnerAndStartsPreload() throws Exception {
        // launch runs setup but not the preload service, so the web view is not there yet.
        MainActivity activity = GameHost.launch().get();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // This is the first message under the LDActivity tag, so crash-report setup is logged
        // before anything else there.
        assertEquals("init bugly crash report", ShadowLog.getLogsForTag("LDActivity").get(0).msg);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // The splash's content holds the publish info text as its first child.
        TextView publish_info = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(publish_info.getText().toString().startsWith("抵制不良游戏"));
        // Until the page exists, the activity shows a loading row whose second child is its text.
        LinearLayout loading = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("加载中...", ((TextView) loading.getChildAt(1)).getText().toString());
        // peek leaves the service intent queued, so it is checked without being consumed.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(X5CorePreLoadIS.class.getName(), service.getComponent().getClassName());
        // SdkManager already answers platform info right after launch, before any page exists.
        assertEquals("vivo|union", SdkManager.getInstance().GetInfo("Platform_Sub_ID"));

        // Three seconds of looper time close the splash, the same value that PackageInfo reports
        // as its publish info time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.isShowing());
    }

    @Test
    public void preloadBroadcastOfThisPackageLoadsTheGameUrl() throws Exception {
        MainActivity activity = GameHost.launch().get();
        // Neither a finish broadcast for another package nor one without package_name may load the
        // game.
        Intent other = new Intent("com.ld.lib.action.x5preloadfinish").putExtra("package_name", "com.other.game");
        activity.sendBroadcast(other);
        activity.sendBroadcast(new Intent("com.ld.lib.action.x5preloadfinish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.ld_x5webview));

        // Running the real service is what creates the web view and loads the URL.
        GameHost.runPreloadService();
        GameHost.waitUntil(() -> activity.findViewById(R.id.ld_x5webview) != null);
        String url = shadowOf(GameHost.page(activity)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(GAME_URL + "&user_name=&time=&ticket=&ext_json=&rnd="));
    }

    @Test
    public void localAndCdnTestHostsLoadTheLocalShell() throws Exception {
        MainActivity activity = GameHost.startGame();
        // PackageInfo is not cleared between tests, so its config map is edited in place and
        // restored in the finally block.
        Field field = PackageInfo.class.getDeclaredField("m_config_map");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> config = (Map<String, String>) field.get(PackageInfo.getInstance());
        Map<String, String> saved = new java.util.HashMap<>(config);
        try {
            // Both hosts make enterGame load the local shell page from the download host, with
            // sdk_t=h5 instead of android.
            for (String host : new String[]{"local-game.example", "-cdn-test.studio.example"}) {
                config.put("URL_Download", "http://dl" + host);
                config.put("URL_Plat", "http://plat" + host);
                config.put("URL_Manager", "http://m" + host);
                activity.enterGame("u1", "100", "tk", "");
                String url = shadowOf(GameHost.page(activity)).getLastLoadedUrl();
                assertTrue(url, url.startsWith("http://dl" + host + "/cdnfiles/web/shell/index_local/?url_d=http://dl" + host));
                assertTrue(url, url.contains("&sdk_t=h5&sdk_name=vivo&user_name=&time=&ticket=&ext_json=&rnd="));
            }
        } finally {
            config.putAll(saved);
        }
    }

    @Test
    public void pageReadsPackageInfoAndSdkInfo() throws Exception {
        MainActivity activity = GameHost.startGame();
        PackageInfo info = (PackageInfo) GameHost.pageObject(activity, "N_PackageInfo");
        assertEquals("http://plat.studio.example", info.GetUrlPlat());
        assertEquals("vivo", info.GetPlatformName());
        assertEquals("vivo|union", info.GetPlatformSubID());
        assertEquals(3.0f, info.GetPublishInfoTime(), 0.0f);
        // Keys missing from the config read as an empty string, not null.
        assertEquals("", info.GetConfig("No_Such_Key"));

        SdkManager sdk = GameHost.sdk(activity);
        assertEquals("hy_game_id", sdk.GetInfo("App_ID"));
        assertEquals("YOUR_APP_KEY", sdk.GetInfo("App_Key"));
        assertEquals("default", sdk.GetInfo("SDK_Name"));
        assertEquals("", sdk.GetInfo("SDK_Version"));
        assertEquals("", sdk.GetInfo("No_Such_Key"));
    }

    @Test
    public void exInvokeAndCallsBeforeInitFailAtOnce() throws Exception {
        MainActivity activity = GameHost.startGame();
        // ExInvoke answers op 7 with false at once.
        GameHost.sdk(activity).ExInvoke(7, "any", "{}", "");
        assertEquals("[7,\"ExInvoke\",false,\"\"]", GameHost.answerTo(activity, 7).toString());

        // Handing SdkManager a new SdkImp replaces the one the app set up; login through it then
        // fails at once, and no vivo dialog opens.
        SdkManager.getInstance().InitWithSdkBase(activity, new SdkImp(activity));
        GameHost.sdk(activity).ShowUserLoginPanel(8, "{}", "");
        assertEquals("[8,\"ShowUserLoginPanel\",false,\"\"]", GameHost.answerTo(activity, 8).toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loadErrorShowsErrorViewAndTapLoadsAgain() throws Exception {
        MainActivity activity = GameHost.startGame();
        WebView page = GameHost.page(activity);
        String url = shadowOf(page).getLastLoadedUrl();
        // Reports a failed load of the current URL, with code -2, through the client that the app
        // installed.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        View error = activity.findViewById(R.id.ld_x5webview_error);
        assertNotNull(error);

        // Loading a blank page first lets the reload after the tap show up as the last loaded URL.
        page.loadUrl("about:blank");
        error.performClick();
        // The tap removes the error view and loads the failed URL again.
        assertNull(activity.findViewById(R.id.ld_x5webview_error));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void lifecycleReachesTheChannelManager() throws Exception {
        ActivityController<MainActivity> controller = GameHost.launch();
        // setup already ran onResume, so this chain covers every callback checked below.
        controller.pause().stop().restart().destroy();
        // After destroy, the preload-finish receiver must no longer be registered.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.ld.lib.action.x5preloadfinish")));
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HY")) {
            logs.append(item.msg).append('\n');
        }
        for (String call : new String[]{"onResume", "onPause", "onStop", "onRestart", "onDestroy"}) {
            // Each lifecycle call is forwarded to the channel manager, which logs it under the HY
            // tag as MethodManager--> followed by the call's name.
            assertTrue(call, logs.toString().contains("MethodManager-->" + call + "\n"));
        }
    }

    @Test
    public void restartStartsTheLaunchActivity() throws Exception {
        MainActivity activity = GameHost.launch().get();
        // restart asks for a new MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        activity.restart();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void demoAdapterLeavesExitToTheShellDialog() throws Exception {
        MainActivity activity = GameHost.launch().get();
        // With the demo adapter, the back key opens the shell's own exit dialog; its negative
        // button closes it and keeps the activity.
        SdkManager.getInstance().InitWithSdkBase(activity, new com.ld.demo.SdkImp(activity));
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
