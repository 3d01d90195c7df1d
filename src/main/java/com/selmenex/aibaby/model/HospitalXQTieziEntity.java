/*
 * Holds one review's content, name, time and a single images String, kept apart from the img list;
 * all are read through getters and stay null until set.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * One review of a hospital; img holds its pictures.
 */
public class HospitalXQTieziEntity {

    private String content;
    private String images;
    private String name;
    private String time;
    private List<String> img;

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public List<String> getImg() {
        return img;
    }
}
