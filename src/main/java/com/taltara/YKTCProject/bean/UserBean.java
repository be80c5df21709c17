package com.taltara.YKTCProject.bean;

/**
 * Reply of login, register and the device-token upload: the session of the user.
 */
public class UserBean {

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

        private String uid;
        private String admin_uid;
        private String token;
        /**
         * Set by a WeChat login that has no account yet; registration then binds it.
         */
        private String key;
        private String user_token;

        public String getUid() {
            return uid;
        }

        public String getAdmin_uid() {
            return admin_uid;
        }

        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }

        public String getUser_token() {
            return user_token;
        }
    }
}
