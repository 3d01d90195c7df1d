package com.moor.imkf;

/** Stand-in for 7moor's InitListener: how IMChatManager.init ended (called on the main thread). */
public interface InitListener {
    void oninitSuccess();

    void onInitFailed();
}
