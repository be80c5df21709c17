package com.taltara.YKTCProject.view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;

/**
 * A phone-number input dialog that shows itself. OK hands the number on and leaves the dialog
 * open: the caller closes it once the number is found.
 */
public class PhoneDialog extends InputDialog {

    public PhoneDialog(Context context, DiaNameCallk callback, String hint, String title) {
        super(context, callback, hint, title);
        EditText etContent = findViewById(R.id.et_content);
        etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        findViewById(R.id.tv_ok).setOnClickListener(v -> callback.getDtata(etContent.getText().toString()));
    }
}
