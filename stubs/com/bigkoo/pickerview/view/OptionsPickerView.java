// Stand-in for Android-PickerView (not served by any registry): small working replacement.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** Offers the options of one level in a list dialog; a tap selects that option. */
public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private List<?> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    public void setPicker(List<?> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (changeListener != null) {
                            changeListener.onOptionsSelectChanged(which, 0, 0);
                        }
                        if (selectListener != null) {
                            selectListener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
