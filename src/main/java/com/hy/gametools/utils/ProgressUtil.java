/*
 * Shows and hides progress dialogs.
 */
package com.hy.gametools.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {
    public static ProgressDialog showByString(Context context, String title, String message,
                                              DialogInterface.OnCancelListener cancelListener) {
        // Indeterminate and cancelable; cancelling the dialog runs cancelListener.
        return ProgressDialog.show(context, title, message, true, true, cancelListener);
    }

    public static void dismiss(ProgressDialog dialog) {
        // Does nothing for null or for a dialog that is no longer showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
