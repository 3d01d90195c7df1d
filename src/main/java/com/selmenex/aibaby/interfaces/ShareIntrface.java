/*
 * Declares one void callback that passes a ShareEntity to the implementing class.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ShareEntity;

/*
 *作用:分享参数
 */
public interface ShareIntrface {
    public void shareHttp(ShareEntity entity);
}
