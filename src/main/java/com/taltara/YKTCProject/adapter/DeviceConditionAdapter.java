/*
 * Fits EventCheckAdapter to trigger states: it reads the event name of a StateBean and builds a
 * new StateBean from an event name.
 */
package com.taltara.YKTCProject.adapter;

import com.taltara.YKTCProject.bean.LinkageDetailBean.DataBean.TriggerBean.StateBean;

import java.util.List;

/**
 * The events a trigger device can report.
 */
public class DeviceConditionAdapter extends EventCheckAdapter<StateBean> {

    public DeviceConditionAdapter(int layoutResId, List<String> data, int maxClick, List<StateBean> state) {
        super(layoutResId, data, maxClick, state);
    }

    @Override
    String eventOf(StateBean state) {
        return state.getEvent();
    }

    @Override
    StateBean newState(String event) {
        // The new bean carries only the event; its operator and value stay unset.
        StateBean bean = new StateBean();
        bean.setEvent(event);
        return bean;
    }
}
