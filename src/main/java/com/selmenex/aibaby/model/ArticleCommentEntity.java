/*
 * Gson fills the private fields from same-named JSON keys; with only getters, instances are
 * read-only after parsing and a missing key leaves its field null.
 */
package com.selmenex.aibaby.model;

/**
 * One comment under an article.
 */
public class ArticleCommentEntity {

    private String content;
    private String id;
    private String images;
    private String love;
    private String name;
    private String time;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getLove() {
        return love;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
