/*
 * Third-party login reply holder: an int status and a message, plus a DataBean with user id, phone
 * and type strings. Unlike the password login reply, status here is an int, and there is no name
 * or image.
 */
package com.selmenex.aibaby.model;

/**
 * Third-party login reply: 200 known user, 201 new user.
 */
public class ThirdLoginEntity {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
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
        private String user_phone;
        private String user_type;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getUser_type() {
            return user_type;
        }
    }
}
