/*
 * Gson fills the private fields from same-named JSON keys; only getters exist, so an instance is
 * read-only once parsed.
 */
package com.selmenex.aibaby.model;

/**
 * One reply under a forum post.
 */
public class CommentReplyEntity {

    private String content;
    /**
     * Kept as text, so callers parse it if they need to order replies.
     */
    private String floor;
    private String name;
    private String phone;
    private String time;
    private String user_images;

    public String getContent() {
        return content;
    }

    public String getFloor() {
        return floor;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public String getUser_images() {
        return user_images;
    }
}
