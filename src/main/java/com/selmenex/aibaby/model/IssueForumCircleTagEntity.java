/*
 * Two levels: each DataBean is a named group whose sun list holds the circles, each a class_id
 * with its class_name, so a caller can show group names and keep the chosen class_id.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Circles to post in, grouped by class.
 */
public class IssueForumCircleTagEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String class_name;
        private List<SunBean> sun;

        public String getClass_name() {
            return class_name;
        }

        public List<SunBean> getSun() {
            return sun;
        }

        /**
         * Shares the class_name field name with its group but holds the circle's own name.
         */
        public static class SunBean {

            private String class_id;
            private String class_name;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }
        }
    }
}
