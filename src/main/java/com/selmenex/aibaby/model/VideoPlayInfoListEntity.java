/*
 * Read-only holder of six strings for one recommended video: id, image, look and love values,
 * title and url. Numeric-looking values are text and must be parsed before arithmetic. Any field
 * never filled stays null.
 */
package com.selmenex.aibaby.model;

/**
 * One recommended video of VideoPlayInfoEntity.
 */
public class VideoPlayInfoListEntity {

    private String video_id;
    private String video_img;
    private String video_look;
    private String video_love;
    private String video_title;
    private String video_url;

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_look() {
        return video_look;
    }

    public String getVideo_love() {
        return video_love;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }
}
