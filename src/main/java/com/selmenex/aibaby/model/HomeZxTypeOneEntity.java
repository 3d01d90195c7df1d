package com.selmenex.aibaby.model;

/**
 * Article item of HomeObjectKeyEntity. No caller reads a member.
 */
public class HomeZxTypeOneEntity {
}
