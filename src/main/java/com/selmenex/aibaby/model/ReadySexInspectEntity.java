package com.selmenex.aibaby.model;

/**
 * Reply of the test submit (Home/Tube/add_test).
 */
public class ReadySexInspectEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
