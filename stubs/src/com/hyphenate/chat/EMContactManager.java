package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for Hyphenate's EMContactManager. No server: accepting an invitation adds the contact
 * to the in-memory list and tells the listener; declining only answers.
 */
public class EMContactManager {
    private final Set<String> contacts = new CopyOnWriteArraySet<String>();
    private EMContactListener listener;

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public void acceptInvitation(String username) throws HyphenateException {
        if (contacts.add(username) && listener != null) {
            listener.onContactAdded(username);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
    }
}
