package com.selmenex.aibaby.model;

/**
 * Reply of Home/Doctor/doc_collect. No caller reads a member.
 */
public class DoctorCollectEntity {
}
