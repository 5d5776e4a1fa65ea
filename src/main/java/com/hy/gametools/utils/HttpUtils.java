/*
 * Builds the login and pay forms as key-value maps and posts them with doPost. doPost encodes the
 * form on the caller's thread, sends it on a new thread, parses the reply with the given
 * ResultJsonParse, and reports through UrlRequestCallBack on the main looper. Each request gets
 * its own thread and result object.
 */
package com.hy.gametools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hy.gametools.manager.HY_PayParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts forms to the HY server off the main thread and reports back on the main thread.
 */
public class HttpUtils {
    private static final String TAG = "HY";
    /**
     * Bound to the main looper, so the end and exception callbacks run on the UI thread whatever
     * thread doPost was called from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Keys are the server's form field names; doPost sends a null value as an empty string.
     */
    public static Map<String, String> getLoginInfoRequest(HY_UserInfoVo userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("ChannelUserId", userInfo.getChannelUserId());
        map.put("ChannelUserName", userInfo.getChannelUserName());
        map.put("Token", userInfo.getToken());
        return map;
    }

    public static Map<String, String> getPayInfoRequest(HY_PayParams payParams, HY_UserInfoVo userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userInfo.getUserId());
        map.put("ChannelUserId", userInfo.getChannelUserId());
        map.put("Amount", String.valueOf(payParams.getAmount()));
        map.put("ProductId", payParams.getProductId());
        map.put("ProductName", payParams.getProductName());
        map.put("GameOrderId", payParams.getGameOrderId());
        return map;
    }

    /**
     * urlRequestStart runs at once; urlRequestEnd, with obj set to the parsed reply, or
     * urlRequestException follows on the main thread.
     */
    public void doPost(Context context, final String url, Map<String, String> params,
                       final UrlRequestCallBack callBack, final ResultJsonParse parser) {
        // One result per request, filled in stages: url and param before the start callback, and
        // backString and obj only on success.
        final CallBackResult result = new CallBackResult();
        result.url = url;
        StringBuilder form = new StringBuilder();
        try {
            // HashMap gives no fixed iteration order, so field order in the form can differ.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Joins pairs with & and encodes both sides, so ChannelUserName "a b" becomes
                // ChannelUserName=a+b.
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception e) {
            // A failure here, such as a null params map, is only logged, and whatever was built so
            // far is still sent.
            HyLog.e(TAG, "doPost:" + e);
        }
        result.param = form.toString();
        // Runs synchronously on the caller's thread, before the request starts.
        callBack.urlRequestStart(result);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // 10-second connect and read limits; a timeout lands in the catch and becomes
                    // urlRequestException.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream os = conn.getOutputStream();
                    os.write(result.param.getBytes("UTF-8"));
                    os.close();
                    // A status of 400 or above makes getInputStream throw, so error replies also
                    // end as urlRequestException.
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = is.read(buffer)) > 0; ) {
                        bos.write(buffer, 0, n);
                    }
                    is.close();
                    result.backString = bos.toString("UTF-8");
                    // A parse failure leaves backString set but obj null, and the request is
                    // reported as an exception.
                    result.obj = parser.parse(result.backString);
                    ok = true;
                } catch (Exception e) {
                    HyLog.e(TAG, "doPost " + url + ":" + e);
                }
                final boolean success = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callBack.urlRequestEnd(result);
                        } else {
                            callBack.urlRequestException(result);
                        }
                    }
                });
            }
        }).start();
    }
}
