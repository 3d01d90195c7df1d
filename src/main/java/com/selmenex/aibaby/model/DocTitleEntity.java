package com.selmenex.aibaby.model;

/**
 * Doctor title list (Home/Doctor/doc_title). No caller reads a member.
 */
public class DocTitleEntity {
}
