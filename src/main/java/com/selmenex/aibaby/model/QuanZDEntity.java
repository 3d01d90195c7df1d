/*
 * Pairs forum_id and forum_title strings, both null until set. HomeHostTopicEntity carries these
 * two fields as well, along with user_images and forum_commentNb.
 */
package com.selmenex.aibaby.model;

public class QuanZDEntity {
    private String forum_id;
    private String forum_title;

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }
    public String getForum_id() {
        return forum_id;
    }

    public void setForum_title(String forum_title) {
        this.forum_title = forum_title;
    }
    public String getForum_title() {
        return forum_title;
    }
}
