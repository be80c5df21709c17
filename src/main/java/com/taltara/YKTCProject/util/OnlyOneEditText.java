package com.taltara.YKTCProject.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a decimal field to one '.' and at most inputNum digits after it.
 */
public class OnlyOneEditText implements TextWatcher {
    private final EditText editText;
    private int inputNum = 1;

    public OnlyOneEditText(EditText editText) {
        this.editText = editText;
    }

    public OnlyOneEditText setInputNum(int inputNum) {
        this.inputNum = inputNum;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text.trim();
        int dot = fixed.indexOf('.');
        if (dot >= 0) {
            String decimals = fixed.substring(dot + 1).replace(".", "");
            if (decimals.length() > inputNum) {
                decimals = decimals.substring(0, inputNum);
            }
            fixed = fixed.substring(0, dot + 1) + decimals;
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
