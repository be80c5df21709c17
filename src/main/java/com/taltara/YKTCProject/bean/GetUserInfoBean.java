/*
 * Holds the int errcode and one data object with the profile fields, each private with only a
 * getter, so the bean is read-only once filled.
 */
package com.taltara.YKTCProject.bean;

/**
 * The logged-in user's profile.
 */
public class GetUserInfoBean {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * username and nickname are separate fields; the getters return each as given, with no
         * fallback from one to the other.
         */
        private String username;
        private String nickname;
        /**
         * Avatar URL.
         */
        private String image;
        private String email;
        /**
         * The bound WeChat openid, empty when none.
         */
        private String openid;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImage() {
            return image;
        }

        public String getEmail() {
            return email;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
