/*
 * Receives a DocTitleEntity through doctorInterface; a class also implementing DoctorXQIntrface
 * gets two overloads of that name.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DocTitleEntity;

public interface DocTitleIntrface {
    void doctorInterface(DocTitleEntity code);
}
