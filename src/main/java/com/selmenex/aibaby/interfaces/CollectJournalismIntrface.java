/*
 * Receives a single CollectJournalismEntity through its one method, collectJournalisms.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CollectJournalismEntity;

public interface CollectJournalismIntrface {
    void collectJournalisms(CollectJournalismEntity body);
}
