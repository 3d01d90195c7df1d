/*
 * Holds ten values: nine strings, from name through vcode, and a nested ShareAppBean in ShareApp.
 * It carries the same fields as MyFragmentEntity plus master, but keeps its share data in its own
 * ShareAppBean instead of an APPShareEntity. All accessors store and return values unchanged, and
 * each field is null until it is set.
 */
package com.selmenex.aibaby.model;

public class MyFramentDataEntity {

    private String name;
    private String fans;
    private String attention;
    private String integral;
    private String rank;
    private String user_images;
    private String user_type;
    /**
     * master exists only in this class and not in MyFragmentEntity, so code that converts to that
     * class has nowhere to put it.
     */
    private String master;
    private String vcode;
    private ShareAppBean ShareApp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUser_images() {
        return user_images;
    }

    public void setUser_images(String user_images) {
        this.user_images = user_images;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public ShareAppBean getShareApp() {
        return ShareApp;
    }

    /**
     * Stores the given bean itself, so later changes to that bean are visible here.
     */
    public void setShareApp(ShareAppBean ShareApp) {
        this.ShareApp = ShareApp;
    }

    /**
     * ShareAppBean has the same four App_ fields as APPShareEntity but is a separate type, so one
     * cannot be assigned to the other and values must be copied field by field. Because it is
     * static, it is created with new MyFramentDataEntity.ShareAppBean().
     */
    public static class ShareAppBean {

        private String App_title;
        private String App_content;
        private String App_images;
        private String App_url;

        public String getApp_title() {
            return App_title;
        }

        public void setApp_title(String App_title) {
            this.App_title = App_title;
        }

        public String getApp_content() {
            return App_content;
        }

        public void setApp_content(String App_content) {
            this.App_content = App_content;
        }

        public String getApp_images() {
            return App_images;
        }

        public void setApp_images(String App_images) {
            this.App_images = App_images;
        }

        public String getApp_url() {
            return App_url;
        }

        public void setApp_url(String App_url) {
            this.App_url = App_url;
        }
    }
}
