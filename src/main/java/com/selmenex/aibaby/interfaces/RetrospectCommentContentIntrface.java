/*
 * Declares one void callback that carries a single String to its implementer.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:接受评论数据
 */
public interface RetrospectCommentContentIntrface {
    public void doRComment(String str);
}
