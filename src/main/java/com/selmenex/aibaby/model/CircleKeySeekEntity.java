/*
 * Gson maps the whole search reply in one step: status and message at the top, rows in data; only
 * getters exist.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Forum search result: status 200 rows, 201 none.
 */
public class CircleKeySeekEntity {

    private int status;
    private String message;
    /**
     * Gson leaves data null when the key is absent, so code handling a 201 reply should not rely
     * on it being a list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same fields as CircleForumEntity and CircleQuanEntity, nested here so the search reply
     * parses as one object.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String comment;
        private String images;
        private String look;
        private String name;
        private String tag;
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getComment() {
            return comment;
        }

        public String getImages() {
            return images;
        }

        public String getLook() {
            return look;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getTime() {
            return time;
        }
    }
}
