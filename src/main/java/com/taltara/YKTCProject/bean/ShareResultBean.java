/*
 * Serializable response holder: an error code and message, plus data listing devices under error
 * and success, each with id, name and message.
 */
package com.taltara.YKTCProject.bean;

import java.io.Serializable;
import java.util.List;

public class ShareResultBean implements Serializable {

    public int errcode;
    public String errmsg;
    public DataBean data;


    public static class DataBean implements Serializable {
        public List<Device> error_device;
        public List<Device> success_device;

        public static class Device {

            public String device_id;
            public String device_name;
            public String msg;

        }
    }
}
