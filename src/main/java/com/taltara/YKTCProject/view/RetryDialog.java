/*
 * Reuses the dialog_public_call layout with fixed text and relabelled buttons, and reports the
 * choice as a string to a DiaNameCallk.
 */
package com.taltara.YKTCProject.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;

/**
 * Offered when no new device was found: "退出" answers "ok" (leave the page), "继续" answers
 * "retry". Callers show it.
 */
public class RetryDialog extends Dialog {

    public RetryDialog(Context context, DiaNameCallk callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_public_call);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tips);
        ((TextView) findViewById(R.id.tv_context)).setText("未发现新设备，请确认设备已进入配网状态");
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvOk.setText("退出");
        tvCancel.setText("继续");
        tvOk.setOnClickListener(v -> {
            dismiss();
            callback.getDtata("ok");
        });
        // Retry does not dismiss, so the dialog stays up until the caller closes it.
        tvCancel.setOnClickListener(v -> callback.getDtata("retry"));
        // Only outside taps are blocked; the back key still cancels, which sends neither answer.
        setCanceledOnTouchOutside(false);
    }
}
