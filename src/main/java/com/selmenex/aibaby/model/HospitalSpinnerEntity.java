/*
 * Pairs a hospital name with its id as Strings, so a picker can show one and keep the other.
 */
package com.selmenex.aibaby.model;

/**
 * One hospital of the hospital picker.
 */
public class HospitalSpinnerEntity {

    private String hospital_name;
    private String hospital_id;

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }
}
