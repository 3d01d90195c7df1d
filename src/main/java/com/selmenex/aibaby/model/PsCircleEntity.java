/*
 * Reply wrapper: an int status plus a list of DataBean rows, each giving a class id, image and
 * name as strings. Unset members stay null and status stays 0, so data may be null rather than
 * empty.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Circles the user joined.
 */
public class PsCircleEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String class_id;
        private String class_img;
        private String class_name;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_img() {
            return class_img;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
