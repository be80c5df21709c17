/*
 * Carries an int errcode and a data object holding the sub-device's name and its group's name;
 * every field is private and only has a getter.
 */
package com.taltara.YKTCProject.bean;

/**
 * A sub-device's name and the name of its group.
 */
public class DeviceGroupInfoBean {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String group_name;

        public String getName() {
            return name;
        }

        public String getGroup_name() {
            return group_name;
        }
    }
}
