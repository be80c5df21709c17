package com.taltara.YKTCProject.bean;

/**
 * An account a device is shared with.
 */
public class ShareDeviceAccountBean {

    private String uid;
    private String username;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }
}
