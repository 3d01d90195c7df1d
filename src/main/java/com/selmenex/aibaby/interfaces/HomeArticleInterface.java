/*
 * Receives a single HomeArticleEntity through its one method, doHttpHI.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HomeArticleEntity;

public interface HomeArticleInterface {
       void doHttpHI(HomeArticleEntity homeArticleEntities);
}
