/*
 * Video page holder: nine string fields for the page itself plus a recommend list of
 * VideoPlayInfoListEntity rows. The list stays null when never filled, so callers should check it
 * before showing recommendations.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Video page with its recommended videos.
 */
public class VideoPlayInfoEntity {

    private String collect;
    private String count;
    private String from;
    private String img;
    private String like;
    private String look;
    private String love;
    private String name;
    private String title;
    /**
     * Rows use the separate VideoPlayInfoListEntity type, whose fields carry a video_ prefix,
     * unlike the fields here.
     */
    private List<VideoPlayInfoListEntity> recommend;

    public String getCollect() {
        return collect;
    }

    public String getCount() {
        return count;
    }

    public String getFrom() {
        return from;
    }

    public String getImg() {
        return img;
    }

    public String getLike() {
        return like;
    }

    public String getLook() {
        return look;
    }

    public String getLove() {
        return love;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoPlayInfoListEntity> getRecommend() {
        return recommend;
    }
}
