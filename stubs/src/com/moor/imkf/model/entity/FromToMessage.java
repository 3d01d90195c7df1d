package com.moor.imkf.model.entity;

/** Stand-in for 7moor's FromToMessage: one text message of a customer-service chat. */
public class FromToMessage {
    private final String message;
    private final long when;

    public FromToMessage(String message) {
        this.message = message;
        this.when = System.currentTimeMillis();
    }

    public String getMessage() {
        return message;
    }

    /** When the message was made, in milliseconds. */
    public long getWhen() {
        return when;
    }
}
