/*
 * Wraps one article_comment value, kept as a String and returned exactly as last set, and null
 * before that.
 */
package com.selmenex.aibaby.model;

public class HomeCommentNbEntity {
    private String article_comment;

    public String getArticle_comment() {
        return article_comment;
    }

    public void setArticle_comment(String article_comment) {
        this.article_comment = article_comment;
    }
}
