package com.selmenex.aibaby.model;

/**
 * Splash banner (Home/Index/start_banner). No caller reads a member.
 */
public class StartPageEntity {
}
