/*
 * Holds nine values: eight strings, such as name, fans, attention, integral, rank, vcode and
 * user_type, plus an APPShareEntity in ShareApp. Every accessor stores or returns its value
 * unchanged, and all fields stay null until they are set.
 */
package com.selmenex.aibaby.model;

public class MyFragmentEntity {

    private String user_images;
    private String name;
    private String fans;
    private String attention;
    /**
     * integral and rank are kept as text, not as numbers.
     */
    private String integral;
    private String rank;
    private String vcode;
    private String user_type;
    /**
     * ShareApp starts with a capital letter and is reached through setShareApp and getShareApp.
     * The APPShareEntity is held by reference, so changes made to it after setShareApp show here.
     */
    private APPShareEntity ShareApp;

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }
    public String getFans() {
        return fans;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
    public String getAttention() {
        return attention;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
    public String getIntegral() {
        return integral;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
    public String getRank() {
        return rank;
    }

    public void setUser_images(String user_images) {
        this.user_images = user_images;
    }
    public String getUser_images() {
        return user_images;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
    public String getUser_type() {
        return user_type;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
    public String getVcode() {
        return vcode;
    }

    public void setShareApp(APPShareEntity ShareApp) {
        this.ShareApp = ShareApp;
    }
    public APPShareEntity getShareApp() {
        return ShareApp;
    }
}
