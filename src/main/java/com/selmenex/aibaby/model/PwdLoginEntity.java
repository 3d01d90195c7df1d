/*
 * Login reply holder: a string status and message, with a nested DataBean for the user's name, id,
 * image and type. Status must be compared as text, not as a number. Data stays null when never
 * filled, so check it before reading the user.
 */
package com.selmenex.aibaby.model;

/**
 * Login reply; status is a String ("200" ok).
 */
public class PwdLoginEntity {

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

        private String name;
        private String user_id;
        private String user_images;
        private String user_type;

        public String getName() {
            return name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_images() {
            return user_images;
        }

        public String getUser_type() {
            return user_type;
        }
    }
}
