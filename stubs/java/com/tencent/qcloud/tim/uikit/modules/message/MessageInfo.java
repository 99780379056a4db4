// Stand-in for TUIKit's message model (com.tencent.qcloud.tim.uikit.modules.message.MessageInfo),
// written from its callers (AppConversationListAdapter.kt, ChatActivity.kt). Built from an
// in-memory IM message by MessageInfoUtil, as seen by the logged-in user.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_CUSTOM = 128;

    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_REVOKE = 4;

    V2TIMMessage timMessage;
    String id;
    int msgType;
    Object extra;
    int status = MSG_STATUS_SEND_SUCCESS;
    boolean self;
    boolean group;
    String groupNameCard;
    String fromUser;
    long msgTime;

    MessageInfo() {
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    /** Preview of the message as HTML text (conversation list); callers may replace it. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isGroup() {
        return group;
    }

    public String getGroupNameCard() {
        return groupNameCard;
    }

    public String getFromUser() {
        return fromUser;
    }

    /** Send time in seconds. */
    public long getMsgTime() {
        return msgTime;
    }
}
