/*
 * Pairs a banner string with a cirle_url string. Both start as null and are stored and returned
 * unchanged. ImagePlayEntity declares the same two fields.
 */
package com.selmenex.aibaby.model;

public class HomeImgPlayEntity {
    private String banner;
    private String cirle_url;

    public void setBanner(String banner) {
        this.banner = banner;
    }
    public String getBanner() {
        return banner;
    }

    public void setCirle_url(String cirle_url) {
        this.cirle_url = cirle_url;
    }
    public String getCirle_url() {
        return cirle_url;
    }
}
