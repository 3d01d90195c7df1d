package com.selmenex.aibaby.model;

/**
 * 医院收藏
 */
public class HospitalCollectEntity {
}
