package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moor.imkf.model.entity.FromToMessage;
import com.moor.imkf.model.entity.Peer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for 7moor's IMChatManager (customer-service chat SDK), which Maven Central does not
 * serve. No 7moor server is behind it: init reports success, and the peers (技能组) are the ones
 * listed in peers.properties beside this class (id=name, one a line). Messages sent to a peer are
 * kept in memory, per peer, and no agent answers them. Listeners are called on the main thread.
 */
public class IMChatManager {
    private static final IMChatManager instance = new IMChatManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InitListener initListener;
    private final Map<String, List<FromToMessage>> messages = new ConcurrentHashMap<String, List<FromToMessage>>();

    public static IMChatManager getInstance() {
        return instance;
    }

    public void setOnInitListener(InitListener listener) {
        initListener = listener;
    }

    /** receiverAction, accessId, userName and userId would identify the visitor to 7moor. */
    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        final InitListener listener = initListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.oninitSuccess();
            }
        });
    }

    /** The peers listed in peers.properties, ordered by id; onFailed when the file can't be read. */
    public void getPeers(final GetPeersListener listener) {
        final List<Peer> peers = new ArrayList<Peer>();
        boolean read;
        try (InputStream in = IMChatManager.class.getResourceAsStream("peers.properties")) {
            Properties props = new Properties();
            props.load(new InputStreamReader(in, "UTF-8"));
            for (String id : new TreeSet<String>(props.stringPropertyNames())) {
                peers.add(new Peer(id, props.getProperty(id)));
            }
            read = true;
        } catch (Exception e) {
            read = false;
        }
        final boolean ok = read;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onSuccess(peers);
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    /** The messages sent to peerId so far, oldest first (the list the chat keeps adding to). */
    public List<FromToMessage> getMessages(String peerId) {
        List<FromToMessage> list = messages.get(peerId);
        if (list == null) {
            list = new ArrayList<FromToMessage>();
            messages.put(peerId, list);
        }
        return list;
    }

    /** Keeps message in peerId's chat and reports success. */
    public void sendMessage(String peerId, FromToMessage message, final ChatListener listener) {
        getMessages(peerId).add(message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }
}
