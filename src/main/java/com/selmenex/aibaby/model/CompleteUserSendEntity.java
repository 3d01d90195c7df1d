/*
 * Gson maps status and message from same-named keys; only getters exist.
 */
package com.selmenex.aibaby.model;

/**
 * Reply to the questionnaire submit.
 */
public class CompleteUserSendEntity {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
