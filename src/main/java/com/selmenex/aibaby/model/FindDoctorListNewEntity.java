/*
 * Wraps a list of DataBean rows together with an int status and a message string. The outer object
 * holds the envelope, and each DataBean carries seven doctor_ and hospital_ text fields. Callers
 * read status and message, then walk getData for the rows. status is 0 and data is null until they
 * are set, so code must check for a missing list before looping.
 */
package com.selmenex.aibaby.model;

import java.util.List;

public class FindDoctorListNewEntity {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is static, so a row can be built with new FindDoctorListNewEntity.DataBean() and
     * needs no outer instance.
     */
    public static class DataBean {

        /**
         * doctor_id is kept as a String, as it is in Hospital_Doctor_Entity, so an id can pass
         * between the two classes without conversion.
         */
        private String doctor_id;
        private String doctor_images;
        private String doctor_name;
        private String doctor_office;
        private String doctor_duty;
        private String hospital_name;
        private String doctor_major;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_images() {
            return doctor_images;
        }

        public void setDoctor_images(String doctor_images) {
            this.doctor_images = doctor_images;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_office() {
            return doctor_office;
        }

        public void setDoctor_office(String doctor_office) {
            this.doctor_office = doctor_office;
        }

        public String getDoctor_duty() {
            return doctor_duty;
        }

        public void setDoctor_duty(String doctor_duty) {
            this.doctor_duty = doctor_duty;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getDoctor_major() {
            return doctor_major;
        }

        public void setDoctor_major(String doctor_major) {
            this.doctor_major = doctor_major;
        }
    }
}
