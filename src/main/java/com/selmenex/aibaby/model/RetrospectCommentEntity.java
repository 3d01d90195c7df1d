/*
 * Reply holder for a replay video's comment list: an int status and a list of DataBean rows. When
 * the status says there are no rows, the list may be missing, so data can be null rather than
 * empty.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Comments of a replay video: status 200 rows, 202 none.
 */
public class RetrospectCommentEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment row holds its text, love value, time, and the writer's image and name, all as
     * strings.
     */
    public static class DataBean {

        private String comment;
        private String love;
        private String time;
        private String user_images;
        private String user_name;

        public String getComment() {
            return comment;
        }

        public String getLove() {
            return love;
        }

        public String getTime() {
            return time;
        }

        public String getUser_images() {
            return user_images;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
