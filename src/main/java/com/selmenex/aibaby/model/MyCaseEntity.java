/*
 * Three levels: the reply holds a status, the user name and a list of cycles; each cycle holds
 * content items, and each item holds a project name, a remark, a photo list and project values.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Case history: one DataBean per cycle, each with its test results.
 */
public class MyCaseEntity {

    private int status;
    private String user_name;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cycle;
        private List<ContentBean> content;

        public String getCycle() {
            return cycle;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String project_name;
            private String remark;
            private List<String> photo;
            /**
             * A list rather than one value, so one project may carry several results; nothing ties
             * its size to photo.
             */
            private List<String> project_value;

            public String getProject_name() {
                return project_name;
            }

            public String getRemark() {
                return remark;
            }

            public List<String> getPhoto() {
                return photo;
            }

            public List<String> getProject_value() {
                return project_value;
            }
        }
    }
}
