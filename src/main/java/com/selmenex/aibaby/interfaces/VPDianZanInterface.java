/*
 * Declares one void callback that receives a single String named iszan.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:评论点赞
 */
public interface VPDianZanInterface {
    public void vpDz(String iszan);
}
