package com.moor.imkf;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

/** Stand-in for 7moor's GetPeersListener: the answer to IMChatManager.getPeers (on the main thread). */
public interface GetPeersListener {
    void onSuccess(List<Peer> peers);

    void onFailed();
}
