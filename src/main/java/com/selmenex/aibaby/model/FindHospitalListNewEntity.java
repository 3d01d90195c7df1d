/*
 * Wraps a hospital list reply: an int status beside a list of DataBean rows, each holding a
 * hospital's id, name, picture, place and aptitude as text. Nothing in the file writes the fields,
 * so they stay null or 0 unless set from outside.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Hospital list page.
 */
public class FindHospitalListNewEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * city, country, province and det_address are separate strings, and nothing here joins
         * them into one address.
         */
        private String city;
        private String country;
        private String det_address;
        private String hospital_aptitude;
        private String hospital_id;
        private String hospital_images;
        private String hospital_name;
        private String hospital_state;
        private String province;

        public String getHospital_id() {
            return hospital_id;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getDet_address() {
            return det_address;
        }

        public String getHospital_aptitude() {
            return hospital_aptitude;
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

        public String getProvince() {
            return province;
        }
    }
}
