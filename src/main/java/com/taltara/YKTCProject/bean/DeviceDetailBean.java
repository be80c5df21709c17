package com.taltara.YKTCProject.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one sub-device: shield flag, address on the gateway, and its current fire and fault states.
 */
public class DeviceDetailBean {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "0" not shielded, "1" shielded.
         */
        public String is_shield;
        public String parts_address_address;
        public StateListBean state_list = new StateListBean();
    }

    public static class StateListBean {

        public List<StateBean> fire = new ArrayList<>();
        public List<StateBean> fault = new ArrayList<>();
    }

    public static class StateBean {

        public String msg;
    }
}
