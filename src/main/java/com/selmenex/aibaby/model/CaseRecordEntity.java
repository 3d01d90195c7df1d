/*
 * Gson fills the private fields from same-named JSON keys, so the success flag must arrive under
 * state; only getters exist.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Record log of a cycle. Uses state (200 ok), not status.
 */
public class CaseRecordEntity {

    /**
     * Gson leaves this at 0 when the key is missing, which a check for 200 treats as failure.
     */
    private int state;
    private String message;
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row of the log; every field, ids included, is kept as a String.
     */
    public static class DataBean {

        private String project_id;
        private String project_name;
        private String time;
        private String tube_id;
        private String type;

        public String getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getTime() {
            return time;
        }

        public String getTube_id() {
            return tube_id;
        }

        public String getType() {
            return type;
        }
    }
}
