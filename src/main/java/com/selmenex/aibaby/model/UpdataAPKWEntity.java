package com.selmenex.aibaby.model;

/**
 * Update info; versionsCode is a number as text.
 */
public class UpdataAPKWEntity {

    private String downUrl;
    private String update;
    private String versionsCode;

    public String getDownUrl() {
        return downUrl;
    }

    public String getUpdate() {
        return update;
    }

    public String getVersionsCode() {
        return versionsCode;
    }
}
