/*
 * Carries five single text values, infer_time, age, ready_time, tube_cycle and other, each set and
 * read by plain accessors with no parsing or checks.
 */
package com.selmenex.aibaby.model;

/**
 * CompleteToJosnEntity keeps a list of strings for infer_time, age and other, but this class keeps
 * one string for each, and this class is not Serializable.
 */
public class CompleteToUserJsonEntity {
    private String infer_time;
    private String age;
    private String ready_time;
    private String tube_cycle;
    private String other;

    public String getInfer_time() {
        return infer_time;
    }

    public void setInfer_time(String infer_time) {
        this.infer_time = infer_time;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getReady_time() {
        return ready_time;
    }

    public void setReady_time(String ready_time) {
        this.ready_time = ready_time;
    }

    public String getTube_cycle() {
        return tube_cycle;
    }

    public void setTube_cycle(String tube_cycle) {
        this.tube_cycle = tube_cycle;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
