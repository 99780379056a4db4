// Part of the TUIKit stand-in: the listener MessageLayout calls to draw each custom message
// (a Kotlin lambda (holder, messageInfo) in ChatActivity.kt).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
