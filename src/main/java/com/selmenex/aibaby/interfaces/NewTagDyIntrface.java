/*
 * Declares two void callbacks, one taking a NewTagDyEntity and one taking a NewTagDyBeiyunEntity.
 * A concrete implementer must define both.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.NewTagDyBeiyunEntity;
import com.selmenex.aibaby.model.NewTagDyEntity;

/*
 *作用:刷新动态
 */
public interface NewTagDyIntrface {
    public void doNewHttpDy(NewTagDyEntity tagDyEntity);
    public void doNewHttpBeiyunDy(NewTagDyBeiyunEntity newTagDyBeiyunEntity);
}
