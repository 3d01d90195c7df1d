package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Bound third-party accounts of the user; data lists their names.
 */
public class BangDingEntity {

    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
