package com.selmenex.aibaby.model;

/**
 * Reply of the tag selection; status is a String ("200" ok, "202" tags unchanged).
 */
public class AddTagSelectEntity {

    private String status;

    public String getStatus() {
        return status;
    }
}
