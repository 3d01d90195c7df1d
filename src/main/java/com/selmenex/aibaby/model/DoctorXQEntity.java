package com.selmenex.aibaby.model;

/**
 * Reply of Home/Doctor/doctor_info. No caller reads a member.
 */
public class DoctorXQEntity {
}
