package com.selmenex.aibaby.model;

/**
 * JSON that the community web pages hand over through the JS bridge; type is an int.
 */
public class CommunityEntity {

    private String class_id;
    private String expert_id;
    private String forum_id;
    private String img;
    private String name;
    private int type;
    private String url;

    public String getClass_id() {
        return class_id;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
