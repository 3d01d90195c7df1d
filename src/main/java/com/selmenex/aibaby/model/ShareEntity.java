/*
 * Read-only holder of three strings; each getter returns its field, which is null if never filled.
 */
package com.selmenex.aibaby.model;

/**
 * App share: name, link and logo.
 */
public class ShareEntity {

    private String logo;
    private String name;
    private String url;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
