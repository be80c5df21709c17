/*
 * Binds each linkage action row: a running number, the icon chosen by device type, the name, the
 * state events joined into one line, and the delay split into hours and minutes.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkageDetailBean;
import com.taltara.YKTCProject.util.SetImageUtil;
import com.taltara.YKTCProject.util.TimeHelp;

import java.util.List;

/**
 * The actions of a linkage: icon, name, chosen events and delay, numbered from length + 1.
 */
public class ActionAdapter extends BaseQuickAdapter<LinkageDetailBean.DataBean.ActionBean, BaseViewHolder> {
    /**
     * Offset added to every row number; it stays 0 until setLength is called.
     */
    private int length;

    public ActionAdapter(int layoutResId, List<LinkageDetailBean.DataBean.ActionBean> data) {
        super(layoutResId, data);
    }

    /** Where the running numbers start; the caller resets it before each full rebind. */
    public void setLength(int length) {
        this.length = length;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkageDetailBean.DataBean.ActionBean item) {
        // The number is length plus the item's list position plus one; e.g. with length 2, the
        // first action is titled 3. indexOf returns the first equal element, so the numbering
        // follows list order.
        helper.setText(R.id.tv_title, mContext.getString(R.string.adapter_action_title, length + mData.indexOf(item) + 1));
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getDevice_type(), null);
        helper.setText(R.id.tv_name, item.getName());
        StringBuilder events = new StringBuilder();
        // A null state list leaves the events text empty.
        if (item.getState() != null) {
            for (LinkageDetailBean.DataBean.ActionBean.StateBeanX state : item.getState()) {
                if (events.length() > 0) {
                    events.append("、");
                }
                events.append(state.getEvent());
            }
        }
        helper.setText(R.id.tv_state, events);
        // Actions always show the delay row, unlike triggers.
        helper.setGone(R.id.tv_delay, false);
        helper.setText(R.id.tv_delay, mContext.getString(R.string.adapter_delay,
                TimeHelp.getHours(item.getDelay()), TimeHelp.getMinute(item.getDelay())));
    }
}
