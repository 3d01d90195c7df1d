package com.selmenex.aibaby.model;

/**
 * Bare reply with an int status, shared by several actions.
 */
public class DelKeyWordHistoryEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
