/*
 * Builds a title-less dialog from the pop_input layout, sets its title and hint, wires OK and
 * cancel, and shows itself at the end of the constructor, so creating one is enough to display it.
 */
package com.taltara.YKTCProject.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;

/**
 * A text input dialog that shows itself. OK hands the text on (even empty) and closes.
 */
public class InputDialog extends Dialog {

    public InputDialog(Context context, DiaNameCallk callback, String hint, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_input);
        TextView tvTitle = findViewById(R.id.tv_title);
        EditText etContent = findViewById(R.id.et_content);
        tvTitle.setText(title);
        etContent.setHint(hint);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // PhoneDialog replaces this listener to keep the dialog open after OK.
            dismiss();
            callback.getDtata(etContent.getText().toString());
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        show();
    }
}
