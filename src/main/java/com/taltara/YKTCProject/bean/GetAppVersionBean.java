package com.taltara.YKTCProject.bean;

/**
 * Reply of user/get_app_version. Nothing reads more than the envelope.
 */
public class GetAppVersionBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
