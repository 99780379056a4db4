// Stand-in for the Tencent IM SDK entry point (com.tencent.imsdk.v2.V2TIMManager). The real SDK needs
// a native library and a server; this replacement logs in locally and keeps one-to-one (C2C) messages
// in memory (IMMemoryStore) for the life of the process. Callbacks arrive on the main thread.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private volatile String loginUser;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public int getLoginStatus() {
        // This never returns V2TIM_STATUS_LOGINING, because login here completes at once; the SDK
        // reports that status while a login is still under way.
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** The logged-in user's id, or null when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Local login: any non-empty user id is accepted; the signature is not checked (no server). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        IMMemoryStore store = IMMemoryStore.getInstance();
        if (userID == null || userID.isEmpty()) {
            store.postError(callback, IMMemoryStore.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        loginUser = userID;
        store.postSuccess(callback);
        store.notifyChanged();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        IMMemoryStore store = IMMemoryStore.getInstance();
        store.postSuccess(callback);
        store.notifyChanged();
    }

    /** Stores a text message from the logged-in user to userID; returns its message id, or null. */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (text == null) {
            IMMemoryStore.getInstance().postError(callback, IMMemoryStore.ERR_INVALID_PARAMETERS, "text is null");
            return null;
        }
        return send(userID, new V2TIMTextElem(text), null, callback);
    }

    /** Stores a custom message from the logged-in user to userID; returns its message id, or null. */
    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (customData == null) {
            IMMemoryStore.getInstance().postError(callback, IMMemoryStore.ERR_INVALID_PARAMETERS, "data is null");
            return null;
        }
        return send(userID, null, new V2TIMCustomElem(customData.clone()), callback);
    }

    private String send(String userID, V2TIMTextElem text, V2TIMCustomElem custom,
                        V2TIMValueCallback<V2TIMMessage> callback) {
        IMMemoryStore store = IMMemoryStore.getInstance();
        String me = loginUser;
        if (me == null) {
            store.postError(callback, IMMemoryStore.ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (userID == null || userID.isEmpty()) {
            store.postError(callback, IMMemoryStore.ERR_INVALID_PARAMETERS, "userID is empty");
            return null;
        }
        V2TIMMessage message = store.add(me, userID, text, custom);
        store.postSuccess(callback, message);
        store.notifyChanged();
        return message.getMsgID();
    }
}
