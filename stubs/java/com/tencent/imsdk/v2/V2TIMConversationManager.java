// Stand-in for the Tencent IM SDK conversation manager (com.tencent.imsdk.v2.V2TIMConversationManager),
// backed by the in-memory IMMemoryStore.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /**
     * Hides the conversation (id "c2c_" + user id) from the logged-in user's list: every message
     * in it so far is dropped for that user only; a later message brings the conversation back.
     * The callback may be null.
     */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        IMMemoryStore store = IMMemoryStore.getInstance();
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            store.postError(callback, IMMemoryStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (conversationID == null || !conversationID.startsWith(V2TIMConversation.C2C_PREFIX)
                || conversationID.length() == V2TIMConversation.C2C_PREFIX.length()) {
            store.postError(callback, IMMemoryStore.ERR_INVALID_PARAMETERS, "invalid conversation id: " + conversationID);
            return;
        }
        store.deleteConversation(me, conversationID.substring(V2TIMConversation.C2C_PREFIX.length()));
        store.postSuccess(callback);
    }
}
