/*
 * Gson maps the reply: an int status and a list of DataBean rows, each filled from same-named JSON
 * keys; only getters exist.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Collected articles; images_nums picks the row layout.
 */
public class CollectJournalismEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String article_id;
        private String article_love;
        private String article_title;
        /**
         * A count kept as text, not a number; callers compare or parse the string.
         */
        private String images_nums;
        /**
         * Null when the key is absent, so callers should not assume a list of images_nums length.
         */
        private List<String> images;

        public String getArticle_id() {
            return article_id;
        }

        public String getArticle_love() {
            return article_love;
        }

        public String getArticle_title() {
            return article_title;
        }

        public String getImages_nums() {
            return images_nums;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
