/*
 * Declares one void callback that receives a single String named isCollect.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:回顾的收藏
 */
public interface RetrospectCollectInterface {
    public void retrospCollect(String isCollect);
}
