package com.selmenex.aibaby.model;

/**
 * Picture article item of HomeObjectKeyEntity. No caller reads a member.
 */
public class HomeZxTypeTowEntity {
}
