/*
 * Holds only an int status code and its message; no data object comes back.
 */
package com.taltara.YKTCProject.bean;

/**
 * Reply of group/add.
 */
public class GroupAddBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
