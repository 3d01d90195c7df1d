/*
 * Receives a single HomeTagEntity through its one method, homeTags.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HomeTagEntity;

public interface HomeTagIntrface {
   void homeTags(HomeTagEntity bodyBeans);
}
