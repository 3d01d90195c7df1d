/*
 * Gson maps the reply: an int status and a list of DataBean rows, one per collected video, each
 * filled from same-named JSON keys; only getters exist.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Collected videos.
 */
public class CollectVideoEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field, counts and ids included, is a String, so callers parse values they need as
     * numbers.
     */
    public static class DataBean {

        private String video_collect;
        private String video_comment;
        private String video_id;
        private String video_img;
        private String video_look;
        private String video_title;

        public String getVideo_collect() {
            return video_collect;
        }

        public String getVideo_comment() {
            return video_comment;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_look() {
            return video_look;
        }

        public String getVideo_title() {
            return video_title;
        }
    }
}
