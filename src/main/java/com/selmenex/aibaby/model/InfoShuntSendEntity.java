package com.selmenex.aibaby.model;

/**
 * Reply of the channel submit.
 */
public class InfoShuntSendEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
