/*
 * Declares one void callback that passes a NewHomeTagEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.NewHomeTagEntity;

/*
 *作用:通知首页刷新标签
 */
public interface NewHomeTagIntrface {
    public void newHomeTags(NewHomeTagEntity tagEntity);
}
