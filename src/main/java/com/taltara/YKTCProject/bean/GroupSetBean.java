/*
 * Nests one group's name, its device count and its sub-devices under data, beside the int errcode
 * and the message; every field is read through a getter only.
 */
package com.taltara.YKTCProject.bean;

import java.util.List;

/**
 * One group with the sub-devices in it.
 */
public class GroupSetBean {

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

        private String group_name;
        /**
         * The count is text, not a number, and nothing here ties it to the list's size, so parse
         * it before arithmetic or use the list's size.
         */
        private String device_count;
        private List<SubDeviceBean> sub_device;

        public String getGroup_name() {
            return group_name;
        }

        public String getDevice_count() {
            return device_count;
        }

        public List<SubDeviceBean> getSub_device() {
            return sub_device;
        }

        /**
         * A sub-device of the group: the same row as the home list's.
         */
        public static class SubDeviceBean {

            /**
             * All four fields are text, sys_state included, so compare ids and states as strings.
             */
            private String id;
            private String name;
            private String type;
            private String sys_state;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getSys_state() {
                return sys_state;
            }
        }
    }
}
