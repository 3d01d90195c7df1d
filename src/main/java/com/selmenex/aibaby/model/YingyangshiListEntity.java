/*
 * Read-only holder of six strings for one list row, all with a die_ prefix: id, help, images,
 * name, rank and year. Year and help are text, so any numeric use needs parsing first.
 */
package com.selmenex.aibaby.model;

/**
 * One dietician of a list.
 */
public class YingyangshiListEntity {

    private String die_id;
    private String die_help;
    private String die_images;
    private String die_name;
    private String die_rank;
    private String die_year;

    public String getDie_id() {
        return die_id;
    }

    public String getDie_help() {
        return die_help;
    }

    public String getDie_images() {
        return die_images;
    }

    public String getDie_name() {
        return die_name;
    }

    public String getDie_rank() {
        return die_rank;
    }

    public String getDie_year() {
        return die_year;
    }
}
