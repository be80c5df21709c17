/*
 * Shows a long toast on the application context, and does nothing when the given context is null.
 */
package com.norbenix.util.general;

import android.content.Context;
import android.widget.Toast;

public class MessageUtil {

    public static void showLongToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
