// Stand-in for the vivo union SDK (not served by any registry): only what VIVO_MethodManager calls.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(String transNo, boolean success, String msg);
}
