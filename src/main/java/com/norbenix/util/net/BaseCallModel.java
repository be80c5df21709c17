package com.norbenix.util.net;

import java.util.List;

/**
 * The common reply: errcode 0 on success, errmsg for the user, and data as a list of T.
 */
public class BaseCallModel<T> {

    public int errcode;
    public String errmsg;
    public List<T> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<T> getData() {
        return data;
    }
}
