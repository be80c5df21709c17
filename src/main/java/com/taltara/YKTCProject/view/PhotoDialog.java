/*
 * Lays out dialog_photo as a full-width sheet pinned to the bottom of the screen, labels its two
 * options from the arguments, and shows itself at the end of the constructor. Each option closes
 * the sheet and then reports its position as a string; cancel closes it with no callback.
 */
package com.taltara.YKTCProject.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.callbacks.DiaSexCallk;

/**
 * A bottom sheet with two choices that shows itself: the first answers "0", the second "1".
 */
public class PhotoDialog extends Dialog {

    public PhotoDialog(Context context, DiaSexCallk callback, String firstOption, String secondOption) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView, so the window spans the screen width and is only as tall as
        // its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView first = findViewById(R.id.tv_first_option);
        TextView second = findViewById(R.id.tv_second_option);
        first.setText(firstOption);
        second.setText(secondOption);
        first.setOnClickListener(v -> {
            dismiss();
            callback.getDtata("0");
        });
        second.setOnClickListener(v -> {
            dismiss();
            callback.getDtata("1");
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        show();
    }
}
