package com.moor.imkf.model.entity;

import java.io.Serializable;

/** Stand-in for 7moor's Peer: a customer-service group (技能组) a chat can go to. */
public class Peer implements Serializable {
    private final String id;
    private final String name;

    public Peer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
