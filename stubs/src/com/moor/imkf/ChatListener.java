package com.moor.imkf;

/** Stand-in for 7moor's ChatListener: how IMChatManager.sendMessage ended (called on the main thread). */
public interface ChatListener {
    void onSuccess();

    void onFailed();
}
