package com.taltara.YKTCProject.adapter;

import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.callbacks.SwitchCall;
import com.taltara.YKTCProject.interf.timeFinishhCallback;

import java.util.List;

/**
 * The sub-devices of one gateway: the same rows as the home list.
 */
public class GatewayDeviceAdapter extends AllDeviceAdapter {

    public GatewayDeviceAdapter(int layoutResId, List<AllGroupDeviceBean.DataBean> data, SwitchCall switchCall,
                                timeFinishhCallback finishCallback) {
        super(layoutResId, data, switchCall, finishCallback);
    }

    /** Starts the countdown of a row the caller has just marked isSend. */
    public void startTime(AllGroupDeviceBean.DataBean item) {
        startTicker();
    }
}
