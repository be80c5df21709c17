package com.taltara.YKTCProject.bean;

/**
 * A local camera recording or snapshot. The date is the file name's prefix, "yyyy-MM-dd_HH:mm...".
 */
public class CameraHistoryBean {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
