/*
 * Declares one void callback that delivers a MyFramentDataEntity to the implementing class.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyFramentDataEntity;

/*
 *作用:我的首页数据
 */
public interface MyFramentInterface {
    public void getMyFramentData(MyFramentDataEntity myFramentData);

}
