package com.taltara.YKTCProject.bean;

/**
 * The sub-device a gateway has newly paired, if any.
 */
public class DeviceRefreshBean {

    public int errcode;
    public DataBean data;

    public static class DataBean {

        public String sub_device_id;
    }
}
