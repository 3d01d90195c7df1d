/*
 * Holds a list of tag strings, images, phone and collect as text, and a FindDoctorShareEntity in
 * share. Each setter stores the given reference, so the tag list is shared with the caller. Every
 * field stays null until it is set.
 */
package com.selmenex.aibaby.model;

import java.util.List;

public class FindDoctorXQEntity {
    private List<String> tag;
    private String images;
    private String phone;
    private String collect;
    private FindDoctorShareEntity share;

    public void setImages(String images) {
        this.images = images;
    }
    public String getImages() {
        return images;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
    public List<String> getTag() {
        return tag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setShare(FindDoctorShareEntity share) {
        this.share = share;
    }
    public FindDoctorShareEntity getShare() {
        return share;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
}
