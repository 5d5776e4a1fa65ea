/*
 * Holds mutable static configuration: active host fields that start empty, fixed alternative
 * hosts, endpoint URL fields, an asset name, a debug flag and an SDK version. initURL appends
 * fixed paths to the active hosts, so an endpoint built while its host is still empty is just a
 * bare path like "/login/loginRequest".
 */
package com.hy.gametools.utils;

public class Constants
{
	public static String URL_HOST = "";
	public static String U9API_URL_HOST = "";
	public static String API_URL_HOST = "";
	
	public static String URL_HOST_SZ = "http://php.studio-one.example";
	public static String U9API_URL_HOST_SZ = "http://api.studio-one.example";
	public static String API_URL_HOST_SZ = "http://www.studio-one.example";
	
	public static String URL_HOST_GF = "http://php.studio-two.example";
	public static String U9API_URL_HOST_GF = "http://api.studio-two.example";
	public static String API_URL_HOST_GF = "http://gateway.studio-two.example";
	
	public static String URL_HOST_TEST = "http://test.php.studio-one.example";
	
	public static String URL_HOST_GZ_TEST = "http://test.php.studio-three.example";
    
    public static String URL_LOGIN = "";
    public static String URL_PAY = "";
    public static String URL_PAY_CALLBACK = "";
    public static String URL_CHECKLOGIN = "";
    public static String URL_CHECK_USER = "";
    public static String URL_ROLE_REPORT = "";

    public static String U9_INIT = "";
    
    //腾讯特权
    public static String U9_QQVIP = "";
    
    public static String HY_GAME_CONFIG = "hy_game.json";
    
    public final static String SPLASH_PIC_ASSETS = "splash_photo";
    
    /**
     * Kept as text rather than a boolean, so checks must compare strings.
     */
    public static String isDebug = "false";
    
    public static String HY_SDK_VERSION = "1.4.0";
    
    // Builds the endpoint URLs from the host fields, which must be set beforehand.
    public static void initURL(int mode){
    	// These three endpoints come from U9API_URL_HOST; only the QQ VIP one uses API_URL_HOST.
    	URL_CHECK_USER = U9API_URL_HOST + "/u9/checkPay";
    	URL_ROLE_REPORT = U9API_URL_HOST + "/user/roleReport";
    	U9_INIT = U9API_URL_HOST + "/u9/init";
    	U9_QQVIP = API_URL_HOST + "/qqvip/getUrl";
    	
    	// Login, login validation, payment and payment callback all come from URL_HOST.
    	URL_LOGIN = URL_HOST + "/login/loginRequest";
    	URL_CHECKLOGIN = URL_HOST + "/validateLogin/index";
    	URL_PAY = URL_HOST + "/payRequest/payRequest";
        URL_PAY_CALLBACK = URL_HOST + "/payNotify/channelPayNotify";
    }
}
