/*
 * Holds four strings, doctor_id, doctor_images, doctor_name and doctor_duty, each with a plain
 * setter and getter. They are a subset of the fields in FindDoctorListNewEntity.DataBean, which
 * also has doctor_office, hospital_name and doctor_major.
 */
package com.selmenex.aibaby.model;

public class Hospital_Doctor_Entity {
    private String doctor_id;
    private String doctor_images;
    private String doctor_name;
    private String doctor_duty;

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_images(String doctor_images) {
        this.doctor_images = doctor_images;
    }
    public String getDoctor_images() {
        return doctor_images;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }
    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_duty(String doctor_duty) {
        this.doctor_duty = doctor_duty;
    }
    public String getDoctor_duty() {
        return doctor_duty;
    }
}
