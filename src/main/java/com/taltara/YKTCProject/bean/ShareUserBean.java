/*
 * Serializable response holder: an error code and message, plus one user's username, uid, nickname
 * and image string.
 */
package com.taltara.YKTCProject.bean;

import java.io.Serializable;

public class ShareUserBean implements Serializable {

    public int errcode;
    public String errmsg;
    public DataBean data;


    public static class DataBean implements Serializable {

        public String username;
        public String uid;
        public String nickname;
        public String image;
    }
}
