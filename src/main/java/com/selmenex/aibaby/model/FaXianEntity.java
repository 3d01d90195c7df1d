/*
 * Holds a banner string, an int discover_id and a discover_type string. discover_id reads 0 before
 * setDiscover_id runs, while the two strings read null, so a value of 0 cannot be told apart from
 * an unset one.
 */
package com.selmenex.aibaby.model;

public class FaXianEntity {
    private String banner;
    private int discover_id;
    private String discover_type;

    public void setBanner(String banner) {
        this.banner = banner;
    }
    public String getBanner() {
        return banner;
    }

    public void setDiscover_id(int discover_id) {
        this.discover_id = discover_id;
    }
    public int getDiscover_id() {
        return discover_id;
    }
    public void setDiscover_type(String discover_type) {
        this.discover_type = discover_type;
    }
    public String getDiscover_type() {
        return discover_type;
    }
}
