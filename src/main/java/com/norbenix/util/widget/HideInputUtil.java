package com.norbenix.util.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.List;

public class HideInputUtil {

    /**
     * Hides the soft keyboard when a touch starts outside the focused input and outside the
     * excluded views. The event itself is left alone.
     */
    public static void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> excludeViews) {
        View focus = activity.getCurrentFocus();
        if (ev.getAction() != MotionEvent.ACTION_DOWN || !(focus instanceof EditText) || isTouchInView(focus, ev)) {
            return;
        }
        if (excludeViews != null) {
            for (View v : excludeViews) {
                if (isTouchInView(v, ev)) {
                    return;
                }
            }
        }
        KeyboardUtils.hideSoftInput(focus);
    }

    private static boolean isTouchInView(View view, MotionEvent ev) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
