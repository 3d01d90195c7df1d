/*
 * Declares one void callback that delivers a TagDyEntity to the implementing class.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.TagDyEntity;

/*
 *作用:孕周动态
 */
public interface TagDyIntrface {
    public void doHttpDy(TagDyEntity tagDyEntity);
}
