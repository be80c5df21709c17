package com.taltara.YKTCProject.bean;

/**
 * One gateway of the user. An id of "-1" is the local "all gateways" entry.
 */
public class GatewayListBean {

    private String id;
    private String name;
    private String serial_no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }
}
