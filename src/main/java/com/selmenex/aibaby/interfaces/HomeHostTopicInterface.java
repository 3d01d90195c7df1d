/*
 * Receives a list of HomeHostTopicEntity objects through its one method, doHttpTopic.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HomeHostTopicEntity;

import java.util.List;

public interface HomeHostTopicInterface {
    void doHttpTopic(List<HomeHostTopicEntity> list);
}
