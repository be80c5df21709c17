/*
 * Holds the int errcode and data as a list, one entry per sub-account, each with its uid,
 * username, nickname and sex code, all readable through getters only.
 */
package com.taltara.YKTCProject.bean;

import java.util.List;

/**
 * The sub-accounts of the main account.
 */
public class HomePeopleBean {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * uid is text, so it is compared as a string, not as a number.
         */
        private String uid;
        private String username;
        private String nickname;
        /**
         * "1" male, "2" female.
         */
        private String sex;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }
    }
}
