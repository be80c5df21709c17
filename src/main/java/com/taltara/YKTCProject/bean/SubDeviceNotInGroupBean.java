/*
 * Holds one sub-device's id, name, type and sys_state, all as text with getters only, the same
 * four fields as GroupSetBean's sub-device rows.
 */
package com.taltara.YKTCProject.bean;

/**
 * A sub-device that is in no group yet.
 */
public class SubDeviceNotInGroupBean {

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
