/*
 * Receives a single IssueForumCircleTagEntity through its one method, getCircleTag.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.IssueForumCircleTagEntity;

public interface IssueFormCircleTagInterface {
    void getCircleTag(IssueForumCircleTagEntity cActivityEntity);
}
