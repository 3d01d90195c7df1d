/*
 * Wraps one hospital_intro string, which is set and returned unchanged and is null until
 * setHospital_intro runs.
 */
package com.selmenex.aibaby.model;

public class HospitalXQJianjieEntity {
    private String hospital_intro;

    public void setHospital_intro(String hospital_intro) {
        this.hospital_intro = hospital_intro;
    }
    public String getHospital_intro() {
        return hospital_intro;
    }
}
