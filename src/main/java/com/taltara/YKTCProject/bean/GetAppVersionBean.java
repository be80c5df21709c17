package com.taltara.YKTCProject.bean;

/**
 * Reply of user/get_app_version. Only its message is read.
 */
public class GetAppVersionBean {

    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
