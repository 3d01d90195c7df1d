/*
 * Receives an InformationTabEntity through homeNewTags, the entity type InformationTabIntrface
 * also takes.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.InformationTabEntity;

public interface HomeNewTagInterface {
     void homeNewTags(InformationTabEntity informationTabEntity);
}
