package com.selmenex.aibaby.model;

/**
 * JSON that the overseas-hospital web page hands over through the JS bridge.
 */
public class OvreseasHospitalEntity {

    private String id;
    private String tag;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }
}
