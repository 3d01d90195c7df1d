package com.selmenex.aibaby.model;

/**
 * Video item of HomeObjectKeyEntity. No caller reads a member.
 */
public class HomeVideoEntity {
}
