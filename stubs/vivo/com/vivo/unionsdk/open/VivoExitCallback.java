// Stand-in for the vivo union SDK (not served by any registry): only what VIVO_MethodManager calls.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
