/*
 * Receives a list of CommentReplyEntity objects through its one method, doHttpCr.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CommentReplyEntity;

import java.util.List;

public interface CommentReplyInterfaces {
    void doHttpCr(List<CommentReplyEntity>body);
}
