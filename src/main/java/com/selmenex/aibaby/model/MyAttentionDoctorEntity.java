/*
 * Wraps a status code and a list of DataBean rows, each holding one doctor's id, name, duty,
 * major, picture and hospital name as Strings, read through getters and never set in the class.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Followed doctors.
 */
public class MyAttentionDoctorEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String doctor_id;
        private String doctor_duty;
        private String doctor_images;
        private String doctor_major;
        private String doctor_name;
        /**
         * The hospital is carried by name only, with no hospital id.
         */
        private String hospital_name;

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getDoctor_duty() {
            return doctor_duty;
        }

        public String getDoctor_images() {
            return doctor_images;
        }

        public String getDoctor_major() {
            return doctor_major;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }
    }
}
