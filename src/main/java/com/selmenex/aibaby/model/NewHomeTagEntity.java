/*
 * Wraps a status code and a list of tabs, each a tag_id and tag_name; both fields have setters, so
 * a DataBean can be made with new and filled without a reply.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Home tabs; the app appends its own "直播" DataBean.
 */
public class NewHomeTagEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A hand-built tab has a null id until setTag_id is called.
         */
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
