/*
 * Read-only holder for one comment: content, writer image, name and time as strings, plus a list
 * of picture strings in string. That list stays null, not empty, when never filled.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * One comment on a counsellor; string holds its pictures.
 */
public class XinlizixunshiPingjiaEntity {

    private String content;
    private String images;
    private String name;
    private String time;
    private List<String> string;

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

    public List<String> getString() {
        return string;
    }
}
