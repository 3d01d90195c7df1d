package com.selmenex.aibaby.model;

/**
 * Reply of Home/Friend/user_intro. No caller reads a member.
 */
public class MyUserInfoEntity {
}
