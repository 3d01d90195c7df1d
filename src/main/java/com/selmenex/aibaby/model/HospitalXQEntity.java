/*
 * Read-only holder of one hospital's detail text fields plus the list of its doctors as
 * Hospital_Doctor_Entity items.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Hospital detail; is_show "isFalse" = not collected, rank is a number as text.
 */
public class HospitalXQEntity {

    private String address;
    private String aptitude;
    private String images;
    /**
     * A String flag, not a boolean, so a check must compare text; writing
     * "isFalse".equals(getIs_show()) also copes with null.
     */
    private String is_show;
    private String name;
    private String rank;
    private String url;
    private List<Hospital_Doctor_Entity> doctor;

    public String getAddress() {
        return address;
    }

    public String getAptitude() {
        return aptitude;
    }

    public String getImages() {
        return images;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getUrl() {
        return url;
    }

    public List<Hospital_Doctor_Entity> getDoctor() {
        return doctor;
    }
}
