package com.taltara.YKTCProject.bean;

/**
 * An account a device is shared with.
 */
public class ShareDeviceAccountBean {

    private String username;

    public String getUsername() {
        return username;
    }
}
