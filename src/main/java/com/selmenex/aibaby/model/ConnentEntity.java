/*
 * Holds thirteen values for one record. Twelve are text, such as name, title, content, phone,
 * share_imgaes and share_url, and one is a list of strings in forum_images. Every accessor stores
 * or returns its value unchanged, so each field stays null until it is set.
 */
package com.selmenex.aibaby.model;

import java.util.List;

public class ConnentEntity{
    private String user_images;
    private String name;
    private String content;
    /**
     * look and time are kept as String, so any code that wants a number or a date from them must
     * parse the text itself.
     */
    private String look;
    private String tag;
    private String type;
    private String time;
    /**
     * forum_images has no accessor under its own name, and it is read and written only through
     * getString and setString below.
     */
    private List<String> forum_images;
    private String comment;
    private String phone;
    private String title;
    private String share_imgaes;
    private String share_url;

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setUser_images(String user_images) {
        this.user_images = user_images;
    }
    public String getUser_images() {
        return user_images;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    public void setLook(String look) {
        this.look = look;
    }
    public String getLook() {
        return look;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTag() {
        return tag;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    /**
     * Stores the caller's List itself, so later changes to that list are also seen through
     * getString.
     */
    public void setString(List<String> forum_images) {
        this.forum_images = forum_images;
    }
    public List<String> getString() {
        return forum_images;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getComment() {
        return comment;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setShare_imgaes(String share_imgaes) {
        this.share_imgaes = share_imgaes;
    }
    public String getShare_imgaes() {
        return share_imgaes;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
    public String getShare_url() {
        return share_url;
    }
}
