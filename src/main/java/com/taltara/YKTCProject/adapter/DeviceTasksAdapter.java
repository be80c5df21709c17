/*
 * Lists action names with a single choice mark and turns the chosen name into a one-element state
 * list for a linkage action.
 */
package com.taltara.YKTCProject.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkageDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions a device can run; one of them is chosen (clickName) and marked.
 */
public class DeviceTasksAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Null or empty means nothing is chosen and no row is marked.
     */
    private String clickName;

    public DeviceTasksAdapter(int layoutResId, List<String> data, String name) {
        super(layoutResId, data);
        this.clickName = name;
    }

    /**
     * Does not refresh the rows; the mark changes on the next bind.
     */
    public void setClickName(String name) {
        this.clickName = name;
    }

    /** The chosen action as a single state, or an empty list when none is chosen. */
    public List<LinkageDetailBean.DataBean.ActionBean.StateBeanX> getSelectedItems() {
        List<LinkageDetailBean.DataBean.ActionBean.StateBeanX> states = new ArrayList<>();
        // An empty or null choice yields an empty list rather than a state with no event.
        if (!TextUtils.isEmpty(clickName)) {
            // A new bean is built on each call, holding only the event name.
            LinkageDetailBean.DataBean.ActionBean.StateBeanX bean = new LinkageDetailBean.DataBean.ActionBean.StateBeanX();
            bean.setEvent(clickName);
            states.add(bean);
        }
        return states;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Hides the checkbox and the more arrow, and shows the name and the check image, so a
        // reused row layout shows the single-choice look.
        helper.setGone(R.id.cb_check, true);
        helper.setGone(R.id.tv_more, true);
        helper.setGone(R.id.tv_name, false);
        helper.setGone(R.id.iv_check, false);
        helper.setText(R.id.tv_name, item);
        // Matches by string equality; a null clickName marks no row.
        helper.setImageResource(R.id.iv_check, item.equals(clickName)
                ? R.mipmap.list_icon_choice_1 : R.mipmap.list_icon_choice_nor);
    }
}
