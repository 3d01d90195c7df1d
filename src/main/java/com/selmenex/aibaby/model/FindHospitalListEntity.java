/*
 * Read-only holder for one hospital's text fields, with getters and no setters.
 */
package com.selmenex.aibaby.model;

/**
 * One hospital of a hospital list; rank is a number as text.
 */
public class FindHospitalListEntity {

    private String id;
    private String tag;
    private String aptitude;
    private String images;
    private String intro;
    private String name;
    /**
     * Kept as a String, so numeric use needs parsing: Integer.parseInt("4") gives 4, while a null
     * or non-numeric value throws.
     */
    private String rank;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getAptitude() {
        return aptitude;
    }

    public String getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }
}
