/*
 * Plain holder of one doctor's text fields, read through getters only; nothing in the class sets
 * them, so each is null until filled from outside.
 */
package com.selmenex.aibaby.model;

/**
 * One doctor of a doctor list.
 */
public class FindDoctorListEntity {

    private String duty;
    private String from;
    private String id;
    private String images;
    private String name;
    private String office;

    public String getDuty() {
        return duty;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getOffice() {
        return office;
    }
}
