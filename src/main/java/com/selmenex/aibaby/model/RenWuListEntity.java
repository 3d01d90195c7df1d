/*
 * Holds ten separate counts, one per task kind, covering sharing, remarks, comments, forum posts
 * and replies, and collecting. Each is a String, so a reader must parse it to a number before
 * comparing or adding. Any field never filled stays null, so a null check is needed before
 * parsing.
 */
package com.selmenex.aibaby.model;

/**
 * Done counts of the daily and basic tasks.
 */
public class RenWuListEntity {

    private String app_share;
    private String doctor_remark;
    private String hospital_comment;
    private String issue_forum;
    private String reply_forum;
    private String service_collect;
    private String service_remark;
    private String service_share;
    private String share_action;
    private String share_forum;

    public String getApp_share() {
        return app_share;
    }

    public String getDoctor_remark() {
        return doctor_remark;
    }

    public String getHospital_comment() {
        return hospital_comment;
    }

    public String getIssue_forum() {
        return issue_forum;
    }

    public String getReply_forum() {
        return reply_forum;
    }

    public String getService_collect() {
        return service_collect;
    }

    public String getService_remark() {
        return service_remark;
    }

    public String getService_share() {
        return service_share;
    }

    public String getShare_action() {
        return share_action;
    }

    public String getShare_forum() {
        return share_forum;
    }
}
