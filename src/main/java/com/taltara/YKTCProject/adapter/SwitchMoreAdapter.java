package com.taltara.YKTCProject.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkageDetailBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The channel actions of a multi-gang switch ("1位开", "1位关", ...), each with its own check box,
 * pre-checked from the saved state. Conflicting pairs are refused by the caller.
 */
public class SwitchMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Set<String> selected = new HashSet<>();

    public SwitchMoreAdapter(int layoutResId, List<String> data,
                             List<LinkageDetailBean.DataBean.ActionBean.StateBeanX> state) {
        super(layoutResId, data);
        if (state != null) {
            for (LinkageDetailBean.DataBean.ActionBean.StateBeanX bean : state) {
                selected.add(bean.getEvent());
            }
        }
    }

    /** One state per checked action, in list order. */
    public List<LinkageDetailBean.DataBean.ActionBean.StateBeanX> getSelectedItems() {
        List<LinkageDetailBean.DataBean.ActionBean.StateBeanX> states = new ArrayList<>();
        for (String label : mData) {
            if (selected.contains(label)) {
                LinkageDetailBean.DataBean.ActionBean.StateBeanX bean = new LinkageDetailBean.DataBean.ActionBean.StateBeanX();
                bean.setEvent(label);
                states.add(bean);
            }
        }
        return states;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setGone(R.id.tv_name, true);
        helper.setGone(R.id.tv_more, true);
        helper.setGone(R.id.iv_check, true);
        helper.setGone(R.id.cb_check, false);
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
