/*
 * Declares one void callback whose only argument is a String named values.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:我的首页UserId的接口
 */
public interface MyFragmentInterface {
    public void HttpGetValues(String values);

}
