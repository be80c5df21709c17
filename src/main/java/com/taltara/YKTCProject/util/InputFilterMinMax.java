/*
 * The bounds are given as strings and parsed once. filter rebuilds the text the edit would
 * produce, then keeps or drops the edit.
 */
package com.taltara.YKTCProject.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole text is a whole number in [min, max].
 */
public class InputFilterMinMax implements InputFilter {
    private final int min, max;

    public InputFilterMinMax(String min, String max) {
        // Non-numeric bounds throw NumberFormatException here.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With range 1..100 and text 10, typing 5 gives 105, which is refused; every intermediate
        // text must itself be in range.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int v = Integer.parseInt(result);
            if (v >= min && v <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // An empty string drops the inserted characters, while the null returns above keep them.
        return "";
    }
}
