/*
 * Pairs a phone string with an AddUserInfoEntity held in user. The object is stored by reference,
 * and both fields are null until they are set.
 */
package com.selmenex.aibaby.model;

public class AddHyInfoEntity {
    private String phone;
    private AddUserInfoEntity user;

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setUser(AddUserInfoEntity user) {
        this.user = user;
    }
    public AddUserInfoEntity getUser() {
        return user;
    }
}
