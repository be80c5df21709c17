package com.taltara.YKTCProject.bean;

/**
 * Reply of device/get_all_message. Nothing reads more than the envelope.
 */
public class AllMessageBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
