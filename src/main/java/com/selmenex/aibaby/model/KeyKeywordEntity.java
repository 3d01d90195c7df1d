/*
 * Same row shape as InformationTabEntity's DataBean, declared again here: a status code plus rows
 * of id, look, love, title, type and a picture list.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Article search result: status 200 rows, 201 none.
 */
public class KeyKeywordEntity {

    private int status;
    /**
     * Read status first; with 201 this list may be null or empty, so indexing into it without a
     * check can fail.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String look;
        private String love;
        private String title;
        private String type;
        private List<String> images;

        public String getId() {
            return id;
        }

        public String getLook() {
            return look;
        }

        public String getLove() {
            return love;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
