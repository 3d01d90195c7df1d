/*
 * Declares one void callback that receives a single String named isLove.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:我的回顾点赞
 */
public interface retrospectLoveIntrface {
    public void doLove(String isLove);
}
