package com.taltara.YKTCProject.adapter;

import com.taltara.YKTCProject.bean.LinkageDetailBean.DataBean.ActionBean.StateBeanX;

import java.util.List;

/**
 * The channel actions of a multi-gang switch ("1位开", "1位关", ...), each with its own check box.
 * Conflicting pairs are refused by the caller.
 */
public class SwitchMoreAdapter extends EventCheckAdapter<StateBeanX> {

    public SwitchMoreAdapter(int layoutResId, List<String> data, List<StateBeanX> state) {
        super(layoutResId, data, 0, state);
    }

    @Override
    String eventOf(StateBeanX state) {
        return state.getEvent();
    }

    @Override
    StateBeanX newState(String event) {
        StateBeanX bean = new StateBeanX();
        bean.setEvent(event);
        return bean;
    }
}
