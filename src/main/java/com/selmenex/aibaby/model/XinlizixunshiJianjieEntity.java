/*
 * Holds a single string, intro, which stays null when never filled.
 */
package com.selmenex.aibaby.model;

/**
 * Counsellor introduction (HTML).
 */
public class XinlizixunshiJianjieEntity {

    private String intro;

    public String getIntro() {
        return intro;
    }
}
