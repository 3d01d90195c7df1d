/*
 * Holds one article page as flat String fields for the article, its author, a banner and an app
 * link, plus two lists of linked items. ForumBean pairs a forum id with its title and HotBean
 * pairs an article id with its title, so a caller can open either by id. No field has a setter, so
 * unset ones read as null.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Article page with its related posts (forum) and articles (hot).
 */
public class HomeArticleEntity {

    private String app_images;
    private String app_url;
    private String article_love;
    private String article_time;
    private String article_title;
    private String article_type;
    private String banner_img;
    private String banner_url;
    private String collect;
    private String love;
    private String user_images;
    private String user_name;
    /**
     * Either list stays null when the reply leaves it out, so a caller must check before
     * iterating.
     */
    private List<ForumBean> forum;
    private List<HotBean> hot;

    public String getApp_images() {
        return app_images;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getArticle_love() {
        return article_love;
    }

    public String getArticle_time() {
        return article_time;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getCollect() {
        return collect;
    }

    public String getLove() {
        return love;
    }

    public String getUser_images() {
        return user_images;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<ForumBean> getForum() {
        return forum;
    }

    public List<HotBean> getHot() {
        return hot;
    }

    /**
     * Only the id and title of each linked post are kept here.
     */
    public static class ForumBean {

        private String forum_id;
        private String forum_title;

        public String getForum_id() {
            return forum_id;
        }

        public String getForum_title() {
            return forum_title;
        }
    }

    /**
     * Same shape as ForumBean, but keyed by article_id.
     */
    public static class HotBean {

        private String article_id;
        private String article_title;

        public String getArticle_id() {
            return article_id;
        }

        public String getArticle_title() {
            return article_title;
        }
    }
}
