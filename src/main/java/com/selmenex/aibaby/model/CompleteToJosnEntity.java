/*
 * Groups eight lists of strings, from tube_reason to age, each with a getter and setter that store
 * and return the same list object. Changes made through a returned list therefore show in this
 * object too. Every list starts as null, so callers must check for null before iterating.
 */
package com.selmenex.aibaby.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java object serialization can write it, but each List it
 * holds must itself be serializable or writing fails with NotSerializableException.
 */
public class CompleteToJosnEntity implements Serializable{
    private List<String> tube_reason;
    private List<String> tube_circle;
    private List<String> tube_nurse;
    private List<String> infer_time;
    private List<String> infer_disease;
    private List<String> beiyun;
    private List<String> other;
    private List<String> age;

    public List<String> getAge() {
        return age;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and passing null clears the value.
     */
    public void setAge(List<String> age) {
        this.age = age;
    }

    public List<String> getTube_reason() {
        return tube_reason;
    }

    public void setTube_reason(List<String> tube_reason) {
        this.tube_reason = tube_reason;
    }

    public List<String> getTube_circle() {
        return tube_circle;
    }

    public void setTube_circle(List<String> tube_circle) {
        this.tube_circle = tube_circle;
    }

    public List<String> getTube_nurse() {
        return tube_nurse;
    }

    public void setTube_nurse(List<String> tube_nurse) {
        this.tube_nurse = tube_nurse;
    }

    public List<String> getInfer_time() {
        return infer_time;
    }

    public void setInfer_time(List<String> infer_time) {
        this.infer_time = infer_time;
    }

    public List<String> getInfer_disease() {
        return infer_disease;
    }

    public void setInfer_disease(List<String> infer_disease) {
        this.infer_disease = infer_disease;
    }

    public List<String> getBeiyun() {
        return beiyun;
    }

    public void setBeiyun(List<String> beiyun) {
        this.beiyun = beiyun;
    }

    public List<String> getOther() {
        return other;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }
}
