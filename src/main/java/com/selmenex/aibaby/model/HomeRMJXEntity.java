/*
 * Holds six strings, article_images, article_title, article_time, article_love, article_look and
 * article_id, each set and read by plain accessors with no checks. Home_ArticleListEntity has the
 * same six fields in a different order.
 */
package com.selmenex.aibaby.model;

public class HomeRMJXEntity {
    private String article_images;
    private String article_title;
    /**
     * article_time, article_love and article_look are Strings, so arithmetic on them needs parsing
     * first, and Integer.parseInt would throw NumberFormatException on text that is not a number.
     */
    private String article_time;
    private String article_love;
    private String article_look;
    private String article_id;

    public void setArticle_images(String article_images) {
        this.article_images = article_images;
    }
    public String getArticle_images() {
        return article_images;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }
    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_time(String article_time) {
        this.article_time = article_time;
    }
    public String getArticle_time() {
        return article_time;
    }

    public void setArticle_love(String article_love) {
        this.article_love = article_love;
    }
    public String getArticle_love() {
        return article_love;
    }

    public void setArticle_look(String article_look) {
        this.article_look = article_look;
    }
    public String getArticle_look() {
        return article_look;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
    public String getArticle_id() {
        return article_id;
    }
}
