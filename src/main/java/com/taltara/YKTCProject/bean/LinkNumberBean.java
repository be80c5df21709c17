/*
 * Serializable holder for a single id string, given at construction.
 */
package com.taltara.YKTCProject.bean;

import java.io.Serializable;

public class LinkNumberBean implements Serializable {

    public LinkNumberBean(String id) {
        this.id = id;
    }

    public String id;
}
