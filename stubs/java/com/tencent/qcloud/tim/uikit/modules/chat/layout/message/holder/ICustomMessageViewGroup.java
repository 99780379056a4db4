// Part of the TUIKit stand-in: the message holder handed to an IOnCustomMessageDrawListener; the
// listener adds the view that draws a custom message (ChatActivity.kt adds its video card).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
