/*
 * Wraps one intro string with a plain setter and getter, and the string is null until it is set.
 */
package com.selmenex.aibaby.model;

public class GWJJEntity {
    private String intro;

    public void setIntro(String intro) {
        this.intro = intro;
    }
    public String getIntro() {
        return intro;
    }
}
