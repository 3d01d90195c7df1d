/*
 * Receives a list of ArticleCommentEntity objects through its one method, httpComment.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ArticleCommentEntity;

import java.util.List;

public interface ArticleCommentInterface {
    void httpComment(List<ArticleCommentEntity> body);
}
