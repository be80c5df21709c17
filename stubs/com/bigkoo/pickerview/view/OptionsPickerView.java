// Stand-in for Android-PickerView (not served by any registry): small working replacement.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Offers the options of each level in turn in a list dialog, each with its level's label; a tap selects that option. */
public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final String[] labels;
    private final List<List<?>> levels = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, String[] labels) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.labels = labels;
    }

    public void setPicker(List<?> options) {
        setNPicker(options, null, null);
    }

    /** Levels that do not depend on each other; a null level is left out. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        levels.clear();
        for (List<?> options : Arrays.asList(options1, options2, options3)) {
            if (options != null) {
                levels.add(options);
            }
        }
    }

    public void show() {
        show(0, new int[3]);
    }

    private void show(final int level, final int[] picked) {
        List<?> options = levels.get(level);
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = options.get(i) + (labels[level] == null ? "" : labels[level]);
        }
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked[level] = which;
                        if (level + 1 < levels.size()) {
                            show(level + 1, picked);
                            return;
                        }
                        // Here the change listener fires once, after the last level is tapped and
                        // just before the select listener; the library's picker calls it each time
                        // a wheel stops on a new item.
                        if (changeListener != null) {
                            changeListener.onOptionsSelectChanged(picked[0], picked[1], picked[2]);
                        }
                        if (selectListener != null) {
                            selectListener.onOptionsSelect(picked[0], picked[1], picked[2], ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
