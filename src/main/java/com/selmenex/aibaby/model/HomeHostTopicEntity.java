/*
 * Holds four strings: user_images, forum_id, forum_title and forum_commentNb. forum_id and
 * forum_commentNb are text rather than numbers, so comparing or sorting them as strings goes by
 * character, which puts "10" before "9".
 */
package com.selmenex.aibaby.model;

public class HomeHostTopicEntity {
    private String user_images;
    private String forum_id;
    private String forum_title;
    private String forum_commentNb;

    public void setUser_images(String user_images) {
        this.user_images = user_images;
    }
    public String getUser_images() {
        return user_images;
    }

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

    public void setForum_commentNb(String forum_commentNb) {
        this.forum_commentNb = forum_commentNb;
    }
    public String getForum_commentNb() {
        return forum_commentNb;
    }
}
