/*
 * Reply holder for one saved test: an int status and a DataBean carrying a photo list, a list of
 * ProjectBean values and a remark string. Lists stay null when never filled, not empty.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * One saved test: values (project), photos and remark.
 */
public class ReadySexInspectDetailsEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> photo;
        private List<ProjectBean> project;
        private String remark;

        public List<String> getPhoto() {
            return photo;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Pairs a test_id with its value, both strings, so a numeric value must be parsed by the
         * reader.
         */
        public static class ProjectBean {

            private String test_id;
            private String value;

            public String getTest_id() {
                return test_id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
