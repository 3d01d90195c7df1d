package com.selmenex.aibaby.model;

/**
 * Chat token reply; uses code (200 ok), not status.
 */
public class RongYunToKenEntity {

    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
