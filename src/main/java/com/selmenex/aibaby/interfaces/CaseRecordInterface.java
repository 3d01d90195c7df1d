/*
 * Receives a single CaseRecordEntity through its one method, getCaseRecord.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CaseRecordEntity;

public interface CaseRecordInterface {
    void getCaseRecord(CaseRecordEntity getDate);
}
