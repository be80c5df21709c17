/*
 * Only a status code and its message; the reply carries no data.
 */
package com.taltara.YKTCProject.bean;

/**
 * Reply of user/edit.
 */
public class EditBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
