/*
 * Holds a reply with a numeric status, a message and a list of DataBean items, each read through
 * getters only; with no setters or constructor, every field stays null or 0 unless set from
 * outside the class.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Picked items of the find-doctor tab; is_where "forum" opens a post.
 */
public class FindDoctorFragmentEntity {

    private int status;
    private String message;
    /**
     * Stays null when never set, so a loop over it needs a null check first.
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

    public static class DataBean {

        private String id;
        private String images;
        private String is_where;
        private String title;

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getIs_where() {
            return is_where;
        }

        public String getTitle() {
            return title;
        }
    }
}
