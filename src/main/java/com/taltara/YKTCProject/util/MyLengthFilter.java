/*
 * Extends the platform LengthFilter, and the toast uses the context given at construction.
 */
package com.taltara.YKTCProject.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Caps the text at maxLength characters and says so when input is cut.
 */
public class MyLengthFilter extends InputFilter.LengthFilter {
    private final Context context;

    public MyLengthFilter(int maxLength, Context context) {
        super(maxLength);
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // The parent returns null when the whole insert fits, and otherwise the part that fits;
        // with max 5 and text abcd, typing xy yields x and a toast.
        if (out != null) {
            Toast.makeText(context, "最多输入" + getMax() + "个字", Toast.LENGTH_SHORT).show();
        }
        return out;
    }
}
