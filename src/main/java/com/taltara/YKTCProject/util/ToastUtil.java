package com.taltara.YKTCProject.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltara.YKTCProject.MyApplication;

/**
 * Toasts from anywhere, on the main thread.
 */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showMessage(String msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId) {
        showMessage(resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId, int duration) {
        showMessage(MyApplication.getContext().getString(resId), duration);
    }

    public static void showMessage(final String msg, final int duration) {
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), msg, duration).show();
        } else {
            HANDLER.post(() -> Toast.makeText(MyApplication.getContext(), msg, duration).show());
        }
    }
}
