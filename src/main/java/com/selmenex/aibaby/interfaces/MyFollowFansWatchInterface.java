/*
 * Declares one void callback that carries an int position together with a status string.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:粉丝关注的全局刷新
 */
public interface MyFollowFansWatchInterface {
    public void changeFansWatch(int position,String status);
}
