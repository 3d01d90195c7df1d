/*
 * Declares one void callback that delivers a MyUserInfoEntity to the implementing class.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyUserInfoEntity;

/*
 *作用:我的首页用户信息
 */
public interface MyUserInfoInterface {
    public void doMyInfo(MyUserInfoEntity infoEntity);
}
