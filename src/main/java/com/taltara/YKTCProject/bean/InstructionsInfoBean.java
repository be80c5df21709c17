/*
 * Holds the int errcode, its message and one data object with the article's title and content,
 * both text, each field read through a getter only.
 */
package com.taltara.YKTCProject.bean;

/**
 * One help article with its text.
 */
public class InstructionsInfoBean {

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

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
