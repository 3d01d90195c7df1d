/*
 * Holds four text values, App_title, App_content, App_images and App_url, each stored and returned
 * unchanged by its own setter and getter, with no checks, so every one of them stays null until it
 * is set.
 */
package com.selmenex.aibaby.model;

/**
 * MyFragmentEntity keeps one instance of this class in its ShareApp field.
 */
public class APPShareEntity {
    private String App_title;
    private String App_content;
    private String App_images;
    private String App_url;

    public void setApp_title(String App_title) {
        this.App_title = App_title;
    }
    public String getApp_title() {
        return App_title;
    }

    public void setApp_content(String App_content) {
        this.App_content = App_content;
    }
    public String getApp_content() {
        return App_content;
    }

    public void setApp_images(String App_images) {
        this.App_images = App_images;
    }
    public String getApp_images() {
        return App_images;
    }

    public void setApp_url(String App_url) {
        this.App_url = App_url;
    }
    public String getApp_url() {
        return App_url;
    }
}
