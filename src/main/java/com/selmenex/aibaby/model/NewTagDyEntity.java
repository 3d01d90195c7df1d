/*
 * Two levels: a status code, a list of named groups, and in each group a son list of tags, each a
 * tag_id with its tag_name.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Channel tag groups.
 */
public class NewTagDyEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String tag_name;
        private List<SonBean> son;

        public String getTag_name() {
            return tag_name;
        }

        public List<SonBean> getSon() {
            return son;
        }

        /**
         * A separate type from the DataBean of NewTagDyBeiyunEntity, even though both hold the
         * same two fields.
         */
        public static class SonBean {

            private String tag_id;
            private String tag_name;

            public String getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
