// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the SDK needs a native library
// and a server, so this replacement keeps all one-to-one messages in memory for the life of the
// process. A user's conversations are those where the user is sender or receiver. Listeners (the
// TUIKit stand-in's conversation list and chat screen) are told on the main thread after a change.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMMemoryStore {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;

    private static final IMMemoryStore INSTANCE = new IMMemoryStore();

    public static IMMemoryStore getInstance() {
        return INSTANCE;
    }

    /** Every message, oldest first. */
    private final List<V2TIMMessage> messages = new ArrayList<>();
    /** owner/peer -> last seq hidden from the owner by deleteConversation. */
    private final Map<String, Long> clearedSeq = new HashMap<>();
    /** owner/peer -> last seq the owner has seen. */
    private final Map<String, Long> readSeq = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private long lastSeq;

    private IMMemoryStore() {
    }

    private static String key(String owner, String peer) {
        return owner + '\n' + peer;
    }

    private static long get(Map<String, Long> map, String key) {
        Long v = map.get(key);
        return v == null ? 0 : v;
    }

    synchronized V2TIMMessage add(String sender, String receiver, V2TIMTextElem text, V2TIMCustomElem custom) {
        V2TIMMessage message = new V2TIMMessage(UUID.randomUUID().toString(), ++lastSeq, sender, receiver,
                System.currentTimeMillis() / 1000, text, custom);
        messages.add(message);
        // The sender has seen what they sent.
        readSeq.put(key(sender, receiver), message.getSeq());
        return message;
    }

    /** Messages between owner and peer that the owner has not deleted, oldest first. */
    public synchronized List<V2TIMMessage> getMessages(String owner, String peer) {
        List<V2TIMMessage> result = new ArrayList<>();
        if (owner == null || peer == null) return result;
        long cleared = get(clearedSeq, key(owner, peer));
        for (V2TIMMessage m : messages) {
            if (m.getSeq() > cleared && isBetween(m, owner, peer)) {
                result.add(m);
            }
        }
        return result;
    }

    /** The owner's conversations, the one with the newest message first. */
    public synchronized List<V2TIMConversation> getConversations(String owner) {
        List<V2TIMConversation> result = new ArrayList<>();
        if (owner == null) return result;
        Map<String, V2TIMMessage> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            V2TIMMessage m = messages.get(i);
            String peer = peerOf(m, owner);
            if (peer == null) continue;
            String k = key(owner, peer);
            if (m.getSeq() <= get(clearedSeq, k)) continue;
            if (!last.containsKey(peer)) last.put(peer, m);
            if (!owner.equals(m.getSender()) && m.getSeq() > get(readSeq, k)) {
                Integer n = unread.get(peer);
                unread.put(peer, n == null ? 1 : n + 1);
            }
        }
        for (Map.Entry<String, V2TIMMessage> e : last.entrySet()) {
            Integer n = unread.get(e.getKey());
            result.add(new V2TIMConversation(e.getKey(), n == null ? 0 : n, e.getValue()));
        }
        return result;
    }

    /** Marks the owner's conversation with peer as read; listeners hear of it only if it changed. */
    public void markRead(String owner, String peer) {
        if (owner == null || peer == null) return;
        boolean changed;
        synchronized (this) {
            long latest = 0;
            for (V2TIMMessage m : messages) {
                if (isBetween(m, owner, peer)) latest = m.getSeq();
            }
            String k = key(owner, peer);
            changed = latest > get(readSeq, k);
            if (changed) readSeq.put(k, latest);
        }
        if (changed) notifyChanged();
    }

    void deleteConversation(String owner, String peer) {
        synchronized (this) {
            clearedSeq.put(key(owner, peer), lastSeq);
            readSeq.put(key(owner, peer), lastSeq);
        }
        notifyChanged();
    }

    private static boolean isBetween(V2TIMMessage m, String owner, String peer) {
        return (owner.equals(m.getSender()) && peer.equals(m.getReceiver()))
                || (peer.equals(m.getSender()) && owner.equals(m.getReceiver()));
    }

    private static String peerOf(V2TIMMessage m, String owner) {
        if (owner.equals(m.getSender())) return m.getReceiver();
        if (owner.equals(m.getReceiver())) return m.getSender();
        return null;
    }

    /** Called on the main thread whenever messages, read state or the logged-in user change. */
    public void addListener(Runnable listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    void notifyChanged() {
        runOnMain(() -> {
            for (Runnable r : listeners) r.run();
        });
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    void postSuccess(V2TIMCallback callback) {
        if (callback != null) runOnMain(callback::onSuccess);
    }

    void postError(V2TIMCallback callback, int code, String desc) {
        if (callback != null) runOnMain(() -> callback.onError(code, desc));
    }

    <T> void postSuccess(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) runOnMain(() -> callback.onSuccess(value));
    }

    <T> void postError(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) runOnMain(() -> callback.onError(code, desc));
    }
}
