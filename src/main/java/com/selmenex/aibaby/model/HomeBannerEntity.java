/*
 * Pairs a banner string with cirle_url. Here cirle_url is an int that reads 0 until it is set,
 * while HomeImgPlayEntity keeps cirle_url as a String.
 */
package com.selmenex.aibaby.model;

public class HomeBannerEntity {
    private String banner;
    private int cirle_url;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getCirle_url() {
        return cirle_url;
    }

    public void setCirle_url(int cirle_url) {
        this.cirle_url = cirle_url;
    }
}
