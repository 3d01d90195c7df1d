/*
 * Receives a list of HomeMessageEntity objects through acHttp; HomeDataJsonInterface takes the
 * same list type.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HomeMessageEntity;

import java.util.List;

public interface ArticleChannelInterface {
        void acHttp(List<HomeMessageEntity> articleListBeans);
}
