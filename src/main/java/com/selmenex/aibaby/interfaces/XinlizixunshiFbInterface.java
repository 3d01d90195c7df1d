/*
 * Declares one void callback that receives a single String argument and returns nothing.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:发表心理咨询师的留言
 */
public interface XinlizixunshiFbInterface {
    public void liuyan(String str);
}
