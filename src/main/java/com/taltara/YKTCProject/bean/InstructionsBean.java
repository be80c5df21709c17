package com.taltara.YKTCProject.bean;

/**
 * One help article in the list.
 */
public class InstructionsBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
