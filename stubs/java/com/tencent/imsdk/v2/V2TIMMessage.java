// Stand-in for the Tencent IM SDK message (com.tencent.imsdk.v2.V2TIMMessage). In the in-memory IM
// replacement a message is a one-to-one (C2C) message from a sender to a receiver, carrying either
// a text element or a custom element, created by IMMemoryStore when it is sent.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String msgID;
    private final long seq;
    private final String sender;
    private final String receiver;
    private final long timestamp;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;

    V2TIMMessage(String msgID, long seq, String sender, String receiver, long timestamp,
                 V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.msgID = msgID;
        this.seq = seq;
        this.sender = sender;
        this.receiver = receiver;
        this.timestamp = timestamp;
        this.textElem = textElem;
        this.customElem = customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Order of storage in this process; later messages have larger values. */
    long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    /**
     * The other party of this one-to-one message as seen by the logged-in user: the receiver when
     * the logged-in user sent it, the sender otherwise.
     */
    public String getUserID() {
        return isSelf() ? receiver : sender;
    }

    String getReceiver() {
        return receiver;
    }

    /** Sent by the user logged in now. */
    public boolean isSelf() {
        String me = V2TIMManager.getInstance().getLoginUser();
        return me != null && me.equals(sender);
    }

    /** Send time in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_TEXT;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
