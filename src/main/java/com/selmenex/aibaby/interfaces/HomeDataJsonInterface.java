/*
 * Receives a list of HomeMessageEntity objects through homeMessages, the list type
 * ArticleChannelInterface also takes.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HomeMessageEntity;

import java.util.List;

public interface HomeDataJsonInterface {
     void homeMessages(List<HomeMessageEntity> res);
}
