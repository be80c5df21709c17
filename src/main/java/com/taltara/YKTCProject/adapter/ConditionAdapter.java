/*
 * Binds each linkage trigger row: a running number, the icon by device type, the name, and the
 * trigger's events joined with "、". Each event may be followed by an operator word taken from a
 * string array and by its value.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkageDetailBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.List;

/**
 * The triggers of a linkage: icon, name and chosen events, numbered from length + 1. An event
 * with an operator reads e.g. "温度信息 高于 30" (operator "1" 等于, "2" 低于, "3" 高于).
 */
public class ConditionAdapter extends BaseQuickAdapter<LinkageDetailBean.DataBean.TriggerBean, BaseViewHolder> {
    /**
     * Offset added to every row number; it stays 0 until setLength is called.
     */
    private int length;

    public ConditionAdapter(int layoutResId, List<LinkageDetailBean.DataBean.TriggerBean> data) {
        super(layoutResId, data);
    }

    /** Where the running numbers start; the caller resets it before each full rebind. */
    public void setLength(int length) {
        this.length = length;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkageDetailBean.DataBean.TriggerBean item) {
        // The number is length plus the item's first list position plus one; e.g. with length 0,
        // the third trigger is titled 3.
        helper.setText(R.id.tv_title, mContext.getString(R.string.adapter_condition_title, length + mData.indexOf(item) + 1));
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getDevice_type(), null);
        helper.setText(R.id.tv_name, item.getName());
        // The array is read on every bind; indices 0 to 2 must hold the three operator words in
        // the order that the codes "1" to "3" map to.
        String[] operators = mContext.getResources().getStringArray(R.array.adapter_operators);
        StringBuilder events = new StringBuilder();
        if (item.getState() != null) {
            for (LinkageDetailBean.DataBean.TriggerBean.StateBean state : item.getState()) {
                if (events.length() > 0) {
                    events.append("、");
                }
                events.append(state.getEvent());
                // Maps operator "1", "2" and "3" to indices 0, 1 and 2; a null or other code gives
                // -1, and then only the event name is shown.
                int op = "1".equals(state.getOperator()) ? 0 : "2".equals(state.getOperator()) ? 1
                        : "3".equals(state.getOperator()) ? 2 : -1;
                if (op >= 0) {
                    events.append(' ').append(operators[op]).append(' ').append(state.getValue());
                }
            }
        }
        helper.setText(R.id.tv_state, events);
        // Triggers never show the delay row.
        helper.setGone(R.id.tv_delay, true);
    }
}
