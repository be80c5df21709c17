package com.taltara.YKTCProject.bean;

/**
 * Reply of the camera cloud's token/get. Its code is text, "200" on success.
 */
public class GetAccessToken {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
