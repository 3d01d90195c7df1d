/*
 * Declares one void callback that carries a single String to its implementer.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:评论的数据
 */
public interface VideoCommentDataIntrface {
    public void ctComment(String str);
}
