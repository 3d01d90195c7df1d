/*
 * Wraps a list of DataBean rows with an int status and a message string. Each DataBean holds
 * service_ fields: five strings and a list of service_tag strings. Callers check status and
 * message, then walk getData. status is 0 and data is null until they are set.
 */
package com.selmenex.aibaby.model;

import java.util.List;

public class MyAttentionGwEntity {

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
     * DataBean is a static nested class, so it can be created as new
     * MyAttentionGwEntity.DataBean() without an outer instance.
     */
    public static class DataBean {

        private String service_id;
        private String service_images;
        private String service_name;
        /**
         * service_year is text, so arithmetic on it needs Integer.parseInt or a similar call,
         * which throws on input that is not a number.
         */
        private String service_year;
        private String service_intro;
        private List<String> service_tag;

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getService_images() {
            return service_images;
        }

        public void setService_images(String service_images) {
            this.service_images = service_images;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_year() {
            return service_year;
        }

        public void setService_year(String service_year) {
            this.service_year = service_year;
        }

        public String getService_intro() {
            return service_intro;
        }

        public void setService_intro(String service_intro) {
            this.service_intro = service_intro;
        }

        public List<String> getService_tag() {
            return service_tag;
        }

        /**
         * Keeps the caller's list itself, so later edits to that list show through getService_tag.
         */
        public void setService_tag(List<String> service_tag) {
            this.service_tag = service_tag;
        }
    }
}
