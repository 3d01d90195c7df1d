package com.selmenex.aibaby.model;

/**
 * Bare reply with an int status (200 ok).
 */
public class BaseEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
