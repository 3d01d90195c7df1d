/*
 * Wraps a status code and one DataBean holding the text and cover picture; getData stays null when
 * no data part was set, so reading getText needs that check first.
 */
package com.selmenex.aibaby.model;

/**
 * Upcoming live video: cover picture and HTML text.
 */
public class ForeshowEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private String video_img;

        public String getText() {
            return text;
        }

        public String getVideo_img() {
            return video_img;
        }
    }
}
