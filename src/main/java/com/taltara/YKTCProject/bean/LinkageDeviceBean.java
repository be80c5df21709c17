/*
 * Serializable holder for one linkage device: sub-device id, name, gateway name, device type,
 * group name and delay. Each field is a private String reached only through its getter and setter.
 * Nothing is validated or defaulted, so any field not set reads as null.
 */
package com.taltara.YKTCProject.bean;

import java.io.Serializable;

public class LinkageDeviceBean implements Serializable {

    private String sub_device_id;
    private String name;
    private String gateway_name;
    private String device_type;
    private String group_name;
    /**
     * Delay is kept as text, so a caller needing a number must parse it and handle null or
     * non-numeric values.
     */
    private String delay;

    public String getSub_device_id() {
        return sub_device_id;
    }

    public void setSub_device_id(String sub_device_id) {
        this.sub_device_id = sub_device_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }
}
