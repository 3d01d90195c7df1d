/*
 * Read-only holder for one video row: ids, title, url, images, counts and text, all as strings.
 * video_start must be checked with equals on the text, not numerically. A null video_start matches
 * none of its three states.
 */
package com.selmenex.aibaby.model;

/**
 * One video; video_start "0" replay, "1" live, "2" upcoming.
 */
public class VideoListEntity {

    private String doctor_img;
    private String video_id;
    private String video_start;
    private String video_title;
    private String video_url;
    private String video_collect;
    private String video_comment;
    private String video_img;
    /**
     * Count-like fields such as video_look arrive as strings and need parsing before any
     * arithmetic.
     */
    private String video_look;
    private String video_ttext;

    public String getDoctor_img() {
        return doctor_img;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_start() {
        return video_start;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_collect() {
        return video_collect;
    }

    public String getVideo_comment() {
        return video_comment;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_look() {
        return video_look;
    }

    public String getVideo_ttext() {
        return video_ttext;
    }
}
