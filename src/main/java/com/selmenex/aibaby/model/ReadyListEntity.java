package com.selmenex.aibaby.model;

/**
 * One entry of a check log.
 */
public class ReadyListEntity {

    private String time;
    private String tube_id;

    public String getTube_id() {
        return tube_id;
    }

    public String getTime() {
        return time;
    }
}
