/*
 * Wraps a status code and a list of DataBean rows, each a followed hospital's id, name, picture,
 * country, aptitude and state as Strings, read through getters only.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Followed hospitals.
 */
public class MyAttentionHospitalEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String country;
        private String hospital_aptitude;
        /**
         * Field names match FindHospitalListNewEntity.DataBean, but this row keeps no city,
         * province or address.
         */
        private String hospital_id;
        private String hospital_images;
        private String hospital_name;
        private String hospital_state;

        public String getCountry() {
            return country;
        }

        public String getHospital_aptitude() {
            return hospital_aptitude;
        }

        public String getHospital_id() {
            return hospital_id;
        }

        public String getHospital_images() {
            return hospital_images;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getHospital_state() {
            return hospital_state;
        }
    }
}
