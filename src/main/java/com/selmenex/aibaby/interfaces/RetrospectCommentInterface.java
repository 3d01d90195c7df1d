/*
 * Declares one void callback that delivers one RetrospectCommentEntity object to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.RetrospectCommentEntity;

/*
 *作用:我的回顾评论
 */
public interface RetrospectCommentInterface {
    public void doHttpRetrospectComments(RetrospectCommentEntity commentEntities);
}
