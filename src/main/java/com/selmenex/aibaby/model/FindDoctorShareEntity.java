package com.selmenex.aibaby.model;

/**
 * Share picture and link of an adviser.
 */
public class FindDoctorShareEntity {

    private String images;
    private String url;

    public String getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }
}
