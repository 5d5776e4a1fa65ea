package com.ld.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.hy.gametools.utils.Constants;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import hyserver.HyServer;

import java.lang.reflect.Field;
import java.net.URI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The page's calls through SdkImp, the HY layer and the vivo stand-in, against the HY server
 * stand-in on the port that hy_game.json names.
 */
@RunWith(RobolectricTestRunner.class)
public class HyFlowTest {

    /**
     * One pay request that every Pay call here sends unchanged; only the op_id passed beside it
     * differs from call to call.
     */
    private static final String PAY = "{\"user_id\":\"u1\",\"user_name\":\"alice\",\"s_id\":\"s1\",\"s_name\":\"zone one\","
            + "\"role_id\":\"r1\",\"role_name\":\"hero\",\"role_level\":12,\"exchange\":10,\"amount\":60,\"total_price\":600,"
            + "\"money\":600,\"product_type\":\"gem60\",\"product_name\":\"60 gems\",\"mid_order\":\"m1\",\"time\":\"1\","
            + "\"sign\":\"x\",\"ext_json\":\"\"}";

    /**
     * Created anew in each setUp, so orderCount counts only this test's orders; a test may stop it
     * early to make later HY requests fail.
     */
    private HyServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The port is taken from the host that the app's HY layer calls, so the app's login and
        // order requests land on this server.
        server = new HyServer(URI.create(Constants.URL_HOST).getPort()).start();
        // startGame returns only once the web view exists, so GameHost.sdk can fetch the page's
        // SdkManager object right away.
        activity = GameHost.startGame();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // paid is a static of the stub that could outlive this test in the sandbox; resetting it
        // keeps the next test's pays unpaid.
        setPaid(false);
    }

    private static void setPaid(boolean paid) throws Exception {
        // Reflection is needed because paid is private in the stub and has no setter.
        Field field = VivoUnionSDK.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    private AlertDialog openLogin(int op_id) {
        GameHost.sdk(activity).ShowUserLoginPanel(op_id, "{}", "");
        // Idling the main looper runs whatever the login call posted there, so the stub's login
        // dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest AlertDialog, which assumes that no other alert opened after the login
        // call.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private JSONArray login(int op_id, String name) throws Exception {
        AlertDialog dialog = openLogin(op_id);
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // The stub's Login button hands the typed name, an openid derived from it and a random
        // token to the app's account callback; the answer comes only after the HY server round
        // trip, hence the wait in answerTo.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return GameHost.answerTo(activity, op_id);
    }

    private static String lastLog(String tag) {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Throws if nothing was logged under the tag, since the index is -1 on an empty list.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loginAnswersThePageWithUserNameTimeAndTicket() throws Exception {
        JSONArray answer = login(1, "alice");
        // Index 1 names the method, index 2 says whether it succeeded, and index 3 holds the
        // result JSON as a string.
        assertEquals("ShowUserLoginPanel", answer.getString(1));
        assertTrue(answer.getBoolean(2));
        JSONObject ret = new JSONObject(answer.getString(3));
        assertTrue(ret.getString("user_name"), ret.getString("user_name").matches("hy_[0-9a-f]{32}"));
        long time = Long.parseLong(ret.getString("time"));
        // time is in seconds, so it is compared with the clock divided by 1000 and allowed a
        // minute of drift.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time) < 60);
        assertFalse(ret.getString("ticket").isEmpty());
        assertEquals("", ret.getString("ext_json"));
    }

    @Test
    public void cancelledLoginServerRefusalAndNoServerAnswerFailure() throws Exception {
        // Cancel makes the stub report onVivoAccountLoginCancel, and the app answers false with an
        // empty result.
        openLogin(2).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("[2,\"ShowUserLoginPanel\",false,\"\"]", GameHost.answerTo(activity, 2).toString());

        // Dismissing closes the dialog without running either button, so op 3 stays pending until
        // the callback below is called by hand.
        openLogin(3).dismiss();
        // accountCallback is the callback that the app registered with the stub; the field is
        // package-private, so it is read by reflection.
        Field field = VivoUnionSDK.class.getDeclaredField("accountCallback");
        field.setAccessible(true);
        // The channel answers without a token: the HY server refuses the login.
        ((VivoAccountCallback) field.get(null)).onVivoAccountLogin("bob", "openid-bob", "");
        assertEquals("[3,\"ShowUserLoginPanel\",false,\"\"]", GameHost.answerTo(activity, 3).toString());

        // With the server stopped, the login's HY request cannot connect, yet op 4 must still be
        // answered false instead of being left to run out answerTo's ten seconds.
        server.stop();
        assertEquals("[4,\"ShowUserLoginPanel\",false,\"\"]", login(4, "carol").toString());
    }

    @Test
    public void payCreatesAnOrderAndAnswersWithTheVivoResult() throws Exception {
        // Pay needs a logged-in user, both in the app and on the server, which refuses orders from
        // users it has not registered.
        login(1, "alice");
        GameHost.sdk(activity).Pay(4, PAY, "");
        // The stub answers unpaid, so Pay fails, but the HY order was created before that and is
        // counted.
        assertEquals("[4,\"Pay\",false,\"\"]", GameHost.answerTo(activity, 4).toString());
        assertEquals(1, server.orderCount());

        // With paid set, the stub reports success and a second order is created, so the count
        // reaches 2.
        setPaid(true);
        GameHost.sdk(activity).Pay(5, PAY, "");
        assertEquals("[5,\"Pay\",true,\"\"]", GameHost.answerTo(activity, 5).toString());
        assertEquals(2, server.orderCount());
    }

    @Test
    public void payAnswersAfterACancelledLoginWaitAndWithoutServer() throws Exception {
        AlertDialog dialog = openLogin(1);
        ((EditText) shadowOf(dialog).getView()).setText("alice");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The newest dialog after the login click is cancelled; the login answer must still arrive
        // as a success.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(GameHost.answerTo(activity, 1).getBoolean(2));
        GameHost.sdk(activity).Pay(12, PAY, "");
        // This pay fails only because the stub answers unpaid; the order was still created.
        assertEquals("[12,\"Pay\",false,\"\"]", GameHost.answerTo(activity, 12).toString());
        assertEquals(1, server.orderCount());

        // Without the server the order request fails, and op 13 must still be answered false.
        server.stop();
        GameHost.sdk(activity).Pay(13, PAY, "");
        assertEquals("[13,\"Pay\",false,\"\"]", GameHost.answerTo(activity, 13).toString());
    }

    @Test
    public void payBeforeLoginShowsToastAndBadJsonFails() throws Exception {
        GameHost.sdk(activity).Pay(6, PAY, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The toast asks the user to log in again before paying.
        assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
        // The pause gives any order request sent off the main thread time to reach the server, so
        // a zero count is not just a request still under way.
        Thread.sleep(200);
        assertEquals(0, server.orderCount());

        // JSON that is cut off cannot be parsed, and Pay answers false.
        GameHost.sdk(activity).Pay(7, "{\"user_id\":", "");
        assertEquals("[7,\"Pay\",false,\"\"]", GameHost.answerTo(activity, 7).toString());
    }

    @Test
    public void roleReportReachesVivoAndBadReportsFail() throws Exception {
        // A role-login report whose ext_json is itself a JSON string that holds party_name.
        String report = "{\"type\":\"__role_login\",\"user_id\":\"u1\",\"user_name\":\"alice\",\"s_id\":\"s1\",\"s_name\":\"zone one\","
                + "\"role_id\":\"r1\",\"role_name\":\"hero\",\"role_create_time\":1700000000,\"role_level\":12,\"vip\":3,"
                + "\"remain_diamonds\":50,\"ext_json\":\"{\\\"party_name\\\":\\\"guild\\\"}\"}";
        GameHost.sdk(activity).StaticsReport(8, report, "");
        assertEquals("[8,\"StaticsReport\",true,\"\"]", GameHost.answerTo(activity, 8).toString());
        // The stub logs the role it was handed, which shows s_id and s_name arriving as the zone
        // id and zone name, and role_level arriving as 12.
        assertEquals("reportRoleInfo roleId=r1 roleLevel=12 roleName=hero zoneId=s1 zoneName=zone one",
                lastLog("VivoUnionSDK"));

        // A report type that the app does not know fails.
        GameHost.sdk(activity).StaticsReport(9, report.replace("__role_login", "__role_unknown"), "");
        assertEquals("[9,\"StaticsReport\",false,\"\"]", GameHost.answerTo(activity, 9).toString());
        // Renaming party_name inside ext_json also makes the report fail.
        GameHost.sdk(activity).StaticsReport(10, report.replace("party_name", "party"), "");
        assertEquals("[10,\"StaticsReport\",false,\"\"]", GameHost.answerTo(activity, 10).toString());
    }

    @Test
    public void logoutEntersTheGameAgain() throws Exception {
        login(1, "alice");
        // Blanking the page first means that the URL read afterwards was loaded by Logout itself.
        GameHost.page(activity).loadUrl("about:blank");
        GameHost.sdk(activity).Logout(11, "{}", "");
        assertEquals("[11,\"Logout\",true,\"\"]", GameHost.answerTo(activity, 11).toString());
        String url = shadowOf(GameHost.page(activity)).getLastLoadedUrl();
        // Logout reloads the redirect page with every user field empty, as on first start.
        assertTrue(url, url.contains("/redirect.php?") && url.contains("&user_name=&time=&ticket=&ext_json=&rnd="));
    }

    @Test
    public void exitConfirmFinishesAndCancelKeepsTheActivity() throws Exception {
        // Back opens the exit dialog; its negative button must close it without finishing the
        // activity.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button of a second exit dialog finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
