package com.taltara.YKTCProject.bean;

import java.io.Serializable;

/**
 * A gateway that can be shared, or is shared, with another user.
 */
public class ShareDeviceBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
