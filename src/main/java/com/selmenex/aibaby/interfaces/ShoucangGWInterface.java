/*
 * Declares one void callback that receives a single String named type.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:收藏问题和取消收藏的全局刷新
 */
public interface ShoucangGWInterface {
    public void scANDqx(String type);
}
