/*
 * Pairs a phone string with a HyUserEntity in user, stored by reference, and both are null until
 * they are set.
 */
package com.selmenex.aibaby.model;

public class HyListEntity {
    private String phone;
    private HyUserEntity user;

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setUser(HyUserEntity user) {
        this.user = user;
    }
    public HyUserEntity getUser() {
        return user;
    }
}
