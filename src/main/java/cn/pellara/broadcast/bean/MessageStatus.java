/*
 * Pairs a MessageType with a hadRead value kept as a String rather than a boolean; both start null
 * and neither setter validates its input.
 */
package cn.pellara.broadcast.bean;

import cn.pellara.broadcast.ui.message.MessageType;

public class MessageStatus {
    private String hadRead;
    private MessageType type;

    public String getHadRead() {
        return hadRead;
    }

    public void setHadRead(String hadRead) {
        this.hadRead = hadRead;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }
}
