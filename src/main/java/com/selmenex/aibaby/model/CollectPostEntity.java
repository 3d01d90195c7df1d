/*
 * Gson maps the reply: an int status and a list of DataBean rows filled from same-named JSON keys;
 * only getters exist, and a missing key leaves null or 0.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Collected forum posts; user_images holds the post pictures.
 */
public class CollectPostEntity {

    /**
     * Gson leaves 0 when the key is absent, so a missing status reads as a failure against 200.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String forum_id;
        private String forum_collection;
        private String forum_commentnb;
        private String forum_content;
        private String forum_time;
        private String forum_title;
        /**
         * A post can carry several pictures, so this is a list while every other field is a single
         * String.
         */
        private List<String> user_images;

        public String getForum_id() {
            return forum_id;
        }

        public String getForum_collection() {
            return forum_collection;
        }

        public String getForum_commentnb() {
            return forum_commentnb;
        }

        public String getForum_content() {
            return forum_content;
        }

        public String getForum_time() {
            return forum_time;
        }

        public String getForum_title() {
            return forum_title;
        }

        public List<String> getUser_images() {
            return user_images;
        }
    }
}
