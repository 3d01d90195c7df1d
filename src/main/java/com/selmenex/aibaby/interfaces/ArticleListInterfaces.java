/*
 * Receives a list of Home_ArticleListEntity objects through its one method, doArticle.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.Home_ArticleListEntity;

import java.util.List;

public interface ArticleListInterfaces {
    void doArticle(List<Home_ArticleListEntity> bl);
}
