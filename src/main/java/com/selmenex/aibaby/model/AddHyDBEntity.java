/*
 * Pairs an int id with a text strPhone. id reads 0 and strPhone reads null until their setters
 * run, and neither setter checks its value.
 */
package com.selmenex.aibaby.model;

public class AddHyDBEntity {
    private int id;
    private String strPhone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStrPhone() {
        return strPhone;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }
}
