/*
 * Holds one history row as content, time and integral Strings; integral stays text, so adding rows
 * up needs parsing first.
 */
package com.selmenex.aibaby.model;

/**
 * One row of the points history.
 */
public class JifenXQEntity {

    private String content;
    private String time;
    private String integral;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getIntegral() {
        return integral;
    }
}
