/*
 * Public-field holder for one linkable device: id, model, name, states, relay link, address, type
 * and a checked flag, all strings.
 */
package com.taltara.YKTCProject.bean;

public class LinkDeviceBean{

    public String id;
    public String model;
    public String device_name;
    public String parts_state_str;
    public String sys_state;
    public String relay_link;
    public String parts_address_address;
    public String device_type;
    public String checked;
}
