package com.taltara.YKTCProject.bean;

/**
 * Detail of one gateway: its name and serial_no, and the radio settings that its setting screens show.
 */
public class DeviceDetailsBean {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String name;
        public String serial_no;
        /**
         * The id of the gateway's frequency band.
         */
        public String frequency_band;
        public String sys_address;
        public String power_level;
        public String sensitivity;
    }
}
