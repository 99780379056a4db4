// Part of the TUIKit stand-in (com.tencent.qcloud.tim.uikit.modules.message): turns an in-memory
// IM message into the MessageInfo the conversation list and chat screen show.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

public class MessageInfoUtil {
    private MessageInfoUtil() {
    }

    public static MessageInfo createMessageInfo(V2TIMMessage message) {
        if (message == null) return null;
        MessageInfo info = new MessageInfo();
        info.timMessage = message;
        info.id = message.getMsgID();
        info.self = message.isSelf();
        info.fromUser = message.getSender();
        info.msgTime = message.getTimestamp();
        // TUIKit's own MessageInfoUtil also builds image, sound, video, file and face messages;
        // here every element that is not custom is read as text.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.msgType = MessageInfo.MSG_TYPE_CUSTOM;
            info.extra = "[自定义消息]";
        } else {
            info.msgType = MessageInfo.MSG_TYPE_TEXT;
            info.extra = TUIKitConstants.covert2HTMLString(message.getTextElem().getText());
        }
        return info;
    }
}
