package com.taltara.YKTCProject.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Event labels with their state beans S. With maxClick 0 each row has its own check box,
 * pre-checked from the saved state; the caller keeps the row click. With maxClick above 0 the
 * first maxClick rows are "tap to set a value" rows and nothing is checked here.
 */
public abstract class EventCheckAdapter<S> extends BaseQuickAdapter<String, BaseViewHolder> {
    private final int maxClick;
    private final Set<String> selected = new HashSet<>();

    EventCheckAdapter(int layoutResId, List<String> data, int maxClick, List<S> state) {
        super(layoutResId, data);
        this.maxClick = maxClick;
        if (state != null) {
            for (S bean : state) {
                selected.add(eventOf(bean));
            }
        }
    }

    abstract String eventOf(S state);

    abstract S newState(String event);

    /** One state per checked event, in list order. */
    public List<S> getSelectedItems() {
        List<S> states = new ArrayList<>();
        for (String label : mData) {
            if (selected.contains(label)) {
                states.add(newState(label));
            }
        }
        return states;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean multi = maxClick == 0;
        helper.setGone(R.id.cb_check, !multi);
        helper.setGone(R.id.tv_name, multi);
        helper.setGone(R.id.iv_check, true);
        helper.setGone(R.id.tv_more, multi || mData.indexOf(item) >= maxClick);
        helper.setText(R.id.tv_name, item);
        CheckBox box = helper.getView(R.id.cb_check);
        box.setOnCheckedChangeListener(null);
        box.setText(item);
        box.setChecked(selected.contains(item));
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.add(item);
            } else {
                selected.remove(item);
            }
        });
    }
}
