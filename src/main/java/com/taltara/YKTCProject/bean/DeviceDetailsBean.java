package com.taltara.YKTCProject.bean;

/**
 * Reply of device/get_gateway_detail. Nothing reads more than the envelope.
 */
public class DeviceDetailsBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
