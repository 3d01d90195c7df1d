/*
 * Declares one void callback that passes a MyAttentionDoctorEntity to whichever class implements
 * it.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyAttentionDoctorEntity;

public interface MyAttentionDoctorInterface {
    public void doHttpDoctors(MyAttentionDoctorEntity attentionDoctorEntity);
}
