/*
 * Reply holder: an int status, a message and a list of DataBean rows, each carrying only a tag
 * name string. Unset members stay null or 0.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Channel tags of a stage.
 */
public class TagDyEntity {

    private int status;
    private String message;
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

        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}
