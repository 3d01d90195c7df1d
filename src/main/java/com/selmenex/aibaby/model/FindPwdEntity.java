package com.selmenex.aibaby.model;

/**
 * Reply of the password reset; status is a String ("200" ok).
 */
public class FindPwdEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
