/*
 * Declares one void callback that receives a single String named jianjie.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:心理咨询师的简介信息
 */
public interface XinlizixunshiJianjieInterface {
    public void httpJianjie(String jianjie);
}
