/*
 * Groups three lists: HomeZxTypeTowEntity in images_article, HomeZxTypeOneEntity in article, and
 * HomeVideoEntity in video. They can be filled all at once through the three-argument constructor
 * or one at a time through the setters, and in both cases the given list objects are kept rather
 * than copied.
 */
package com.selmenex.aibaby.model;

import java.util.List;

public class HomeObjectKeyEntity {
    private List<HomeZxTypeTowEntity> images_article;
    private List<HomeZxTypeOneEntity> article;
    private List<HomeVideoEntity> video;

    /**
     * The no-argument constructor leaves all three lists null, so each getter returns null until
     * its list is set.
     */
    public HomeObjectKeyEntity(){
    }
    public HomeObjectKeyEntity(List<HomeZxTypeTowEntity> images_article, List<HomeZxTypeOneEntity> article, List<HomeVideoEntity> video){
        this.images_article = images_article;
        this.article = article;
        this.video = video;
    }

    public List<HomeZxTypeTowEntity> getImages_article() {
        return images_article;
    }

    public void setImages_article(List<HomeZxTypeTowEntity> images_article) {
        this.images_article = images_article;
    }

    public List<HomeZxTypeOneEntity> getArticle() {
        return article;
    }

    public void setArticle(List<HomeZxTypeOneEntity> article) {
        this.article = article;
    }

    public List<HomeVideoEntity> getVideo() {
        return video;
    }

    public void setVideo(List<HomeVideoEntity> video) {
        this.video = video;
    }
}
