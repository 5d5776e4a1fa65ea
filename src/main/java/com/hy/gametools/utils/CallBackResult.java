package com.hy.gametools.utils;

/**
 * One HTTP request as HttpUtils reports it: the url, the form sent, the raw reply and the parsed one.
 */
public class CallBackResult {
    public String url;
    public String param;
    public String backString;
    public Object obj;
}
