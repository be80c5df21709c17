// Stand-in for FlowLayout by zhy (not served by any registry): small working replacement.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Set;
import java.util.TreeSet;

/** Shows one tag per adapter item; a tap toggles the tag's selection and reports the selected positions. */
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !selected.remove(position);
                    if (select) {
                        selected.add(position);
                    }
                    tag.setSelected(select);
                    if (tag instanceof Checkable) {
                        ((Checkable) tag).setChecked(select);
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelected(new TreeSet<>(selected));
                    }
                }
            });
        }
    }
}
