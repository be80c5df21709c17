package com.taltara.YKTCProject.bean;

/**
 * One device group of the user.
 */
public class GroupAllBean {

    private String id;
    private String group_name;

    public String getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
