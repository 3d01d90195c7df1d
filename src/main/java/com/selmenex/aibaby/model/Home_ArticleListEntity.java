/*
 * Holds six text values: article_id, article_title, article_images, article_love, article_look and
 * article_time. They are stored and returned unchanged and are null until set. The fields match
 * HomeRMJXEntity one for one, so copying between the two classes is a direct mapping of each
 * getter to the setter of the same name.
 */
package com.selmenex.aibaby.model;

public class Home_ArticleListEntity {
    /**
     * article_id is a String, so two ids should be compared with equals, because == compares
     * references and can report two equal ids as different.
     */
    private String article_id;
    private String article_title;
    private String article_images;
    private String article_love;
    private String article_look;
    private String article_time;

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }
    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_images(String article_images) {
        this.article_images = article_images;
    }
    public String getArticle_images() {
        return article_images;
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

    public void setArticle_time(String article_time) {
        this.article_time = article_time;
    }
    public String getArticle_time() {
        return article_time;
    }
}
