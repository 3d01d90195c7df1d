package com.selmenex.aibaby.model;

/**
 * Reply of the follow-doctor action.
 */
public class DoctorXQAttentionEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
