/*
 * Read-only holder of six strings for one list row: id, good, help, images, name and year. Every
 * field is text, including year and help, and stays null if never filled.
 */
package com.selmenex.aibaby.model;

/**
 * One counsellor of a list.
 */
public class XinlizixunshiEntity {

    private String id;
    private String good;
    private String help;
    private String images;
    private String name;
    private String year;

    public String getId() {
        return id;
    }

    public String getGood() {
        return good;
    }

    public String getHelp() {
        return help;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }
}
