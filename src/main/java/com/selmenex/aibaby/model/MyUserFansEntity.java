/*
 * Same row shape as MyAttentionUsersEntity's DataBean, declared again: a status code and a list of
 * users, each an id, name, picture, rank, type and atten value.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * The user's fans.
 */
public class MyUserFansEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String atten;
        private String user_id;
        private String user_images;
        private String user_name;
        private String user_rank;
        private String user_type;

        public String getAtten() {
            return atten;
        }

        /**
         * The only writable field; a caller can change one fan's atten in place, and the list sees
         * that change since it holds this same object.
         */
        public void setAtten(String atten) {
            this.atten = atten;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_images() {
            return user_images;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public String getUser_type() {
            return user_type;
        }
    }
}
