package com.hyphenate.easeui.domain;

/** Stand-in for EaseUI's EaseUser (EaseUI is not served by Maven Central): a user by name. */
public class EaseUser {
    protected String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
