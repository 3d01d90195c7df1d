/*
 * Declares one void callback that delivers a StartPageEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.StartPageEntity;

/*
 *作用:启动页图片获取
 */
public interface StartPageInterface {
    public void getStartPage(StartPageEntity entity);
}
