/*
 * Models the response of a device query: an error code and message plus one list of device rows.
 * Each row keeps server fields behind getters, with setters only for the params, state text, alarm
 * value and alert, which lets the client update a shown row in place. Two public fields track a
 * client-side countdown. Detectors carry a list of analog readings, each holding its unit and its
 * limits as text.
 */
package com.taltara.YKTCProject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Devices of all groups or of one group: gateways (type "2") and sub-devices (type "1") in one list.
 */
public class AllGroupDeviceBean {

    /**
     * The code and message travel with the list, so a caller checks errcode before trusting data.
     */
    private int errcode;
    private String errmsg;
    /**
     * Stays null when the response has no data.
     */
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Rows and their readings implement Serializable, so a row can be passed whole through
     * serialization together with its nested readings.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String device_id;
        private String type;
        private String sys_state;
        private String serial_no;
        private String name;
        private String password;
        private String group_name;
        private String param1;
        private String param2;
        private String param3;
        private String parts_state_str;
        /**
         * This value can be set but is never read back through a getter.
         */
        private String alarm_type_value;
        private String alert;
        /**
         * Set only by the response; a row without readings gives null here rather than an empty
         * list.
         */
        private List<AnalogQuantityTypeBean> analog_quantity_type;
        /**
         * Client side only: seconds left of the "sending" state after a switch, and whether it runs.
         */
        public int time;
        /**
         * GatewayDeviceAdapter.startTime expects the caller to set this before it starts the
         * ticker, and the two fields are public so the adapter can step them without setters.
         */
        public boolean isSend;

        public String getId() {
            return id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getType() {
            return type;
        }

        public String getSys_state() {
            return sys_state;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getParam1() {
            return param1;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public String getParam2() {
            return param2;
        }

        public void setParam2(String param2) {
            this.param2 = param2;
        }

        public String getParam3() {
            return param3;
        }

        public void setParam3(String param3) {
            this.param3 = param3;
        }

        public String getParts_state_str() {
            return parts_state_str;
        }

        public void setParts_state_str(String parts_state_str) {
            this.parts_state_str = parts_state_str;
        }

        public void setAlarm_type_value(String alarm_type_value) {
            this.alarm_type_value = alarm_type_value;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public List<AnalogQuantityTypeBean> getAnalog_quantity_type() {
            return analog_quantity_type;
        }

        /**
         * One analog reading of a detector. The limits are integer text.
         */
        public static class AnalogQuantityTypeBean implements Serializable {

            private String analog_quantity_type;
            private String title;
            private String unit;
            private String explain;
            /**
             * Both limits are strings, so a caller parsing them with Integer.parseInt gets a
             * NumberFormatException on null, empty or non-integer text.
             */
            private String up_limit;
            private String low_limit;

            public String getAnalog_quantity_type() {
                return analog_quantity_type;
            }

            public String getTitle() {
                return title;
            }

            public String getUnit() {
                return unit;
            }

            public String getExplain() {
                return explain;
            }

            public String getUp_limit() {
                return up_limit;
            }

            public String getLow_limit() {
                return low_limit;
            }
        }
    }
}
