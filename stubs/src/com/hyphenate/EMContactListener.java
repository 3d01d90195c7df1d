package com.hyphenate;

/**
 * Stand-in for Hyphenate's EMContactListener, with the callbacks this app implements (the served
 * hyphenate-chat names two of them differently).
 */
public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
