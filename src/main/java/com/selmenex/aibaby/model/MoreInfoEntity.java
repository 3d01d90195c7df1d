package com.selmenex.aibaby.model;

/**
 * Item of the more-articles list. No caller reads a member.
 */
public class MoreInfoEntity {
}
