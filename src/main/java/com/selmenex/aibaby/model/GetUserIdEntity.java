/*
 * Wraps the reply's status and message beside a DataBean that holds only user_id; a missing data
 * part leaves getData null, so reading the id needs a check first.
 */
package com.selmenex.aibaby.model;

/**
 * Reply of User/GetUserId; status is a String.
 */
public class GetUserIdEntity {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
