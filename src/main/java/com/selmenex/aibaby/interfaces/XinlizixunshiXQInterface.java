/*
 * Declares one void callback that receives a single String rather than an entity object.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:心理咨询师的详情信息
 */
public interface XinlizixunshiXQInterface {
    public void doHttpByViews(String xinlizixunshiEntities);
}
