// Stand-in for the Tencent IM SDK conversation (com.tencent.imsdk.v2.V2TIMConversation): a snapshot
// of one one-to-one conversation of the logged-in user, built by IMMemoryStore.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final String C2C_PREFIX = "c2c_";

    private final String userID;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String userID, int unreadCount, V2TIMMessage lastMessage) {
        this.userID = userID;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return C2C_PREFIX + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    /** The other party of the conversation. */
    public String getUserID() {
        return userID;
    }

    /** No profile service exists here, so the shown name is the other party's user id. */
    public String getShowName() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
