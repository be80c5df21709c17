package com.taltara.YKTCProject.bean;

/**
 * One device linkage of the user.
 */
public class LinkageListBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
