/*
 * Both constructors go through init, which inflates dialog_public_call, keeps the four text views,
 * and wires OK to getOk and cancel to getCancel, each after dismissing and with an empty string.
 * The constructors then fill in the labels. Neither constructor shows the dialog.
 */
package com.taltara.YKTCProject.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.interf.DiaCallback;

/**
 * A confirm dialog (title, text, OK, cancel). Callers show it.
 */
public class PublicCallPoliceDialog extends Dialog {
    /**
     * Filled by init, which each constructor calls before using them.
     */
    private TextView tvTitle, tvContext, tvOk, tvCancel;

    /**
     * The fire-alarm push: OK acknowledges, cancel means "stop reminding me". It closes only by
     * its buttons, so the caller always hears back.
     */
    public PublicCallPoliceDialog(Context context, DiaCallback callback, String message) {
        super(context);
        init(callback);
        tvTitle.setText(R.string.tips);
        tvContext.setText(message);
        tvOk.setText("知道了");
        tvCancel.setText("不再提醒");
        setCancelable(false);
    }

    /**
     * Unlike the message form, this one stays cancelable, so the back key closes it without
     * calling either callback.
     */
    public PublicCallPoliceDialog(Context context, DiaCallback callback, int titleRes, int contentRes) {
        super(context);
        init(callback);
        tvTitle.setText(titleRes);
        tvContext.setText(contentRes);
        tvOk.setText(R.string.ok);
        tvCancel.setText(R.string.cancel);
    }

    private void init(DiaCallback callback) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_public_call);
        tvTitle = findViewById(R.id.tv_title);
        tvContext = findViewById(R.id.tv_context);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(v -> {
            dismiss();
            callback.getOk("");
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            callback.getCancel("");
        });
    }
}
