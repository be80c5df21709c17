package com.taltara.YKTCProject.bean;

/**
 * Reply of device/bind: the id the server gave the newly bound device.
 */
public class BindBean {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String device_id;

        public String getDevice_id() {
            return device_id;
        }
    }
}
