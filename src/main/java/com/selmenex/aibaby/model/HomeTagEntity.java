/*
 * Status code plus a list of tag strings; the list is null unless set from outside.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Home tags as plain strings.
 */
public class HomeTagEntity {

    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
