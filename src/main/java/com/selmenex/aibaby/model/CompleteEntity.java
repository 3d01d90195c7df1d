package com.selmenex.aibaby.model;

/**
 * Reply with an int status and a message.
 */
public class CompleteEntity {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
