/*
 * Keeps a status code and message beside two separate String lists, history and interest, each
 * null unless set, so each needs its own check before display.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Search history and suggested words.
 */
public class KeyWordRecommendEntity {

    private int status;
    private String message;
    private List<String> history;
    private List<String> interest;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getHistory() {
        return history;
    }

    public List<String> getInterest() {
        return interest;
    }
}
