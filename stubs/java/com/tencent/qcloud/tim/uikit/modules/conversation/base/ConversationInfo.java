// Stand-in for TUIKit's conversation model
// (com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo), written from its
// callers (AppConversationListAdapter.kt, ChatActivity.kt).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private String conversationId;
    private String id;
    private String title;
    private boolean group;
    private int unRead;
    private MessageInfo lastMessage;
    private List<Object> iconUrlList = new ArrayList<>();

    public ConversationInfo() {
    }

    /** "c2c_" + the other party's id. */
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The other party's user id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** Avatar sources (URLs); empty when none are known. */
    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList != null ? iconUrlList : new ArrayList<>();
    }
}
