// Stand-in for TUIKit's chat screen view (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout),
// written from ChatActivity.kt: a vertical LinearLayout that initDefault() fills with a title bar,
// a MessageLayout (the conversation's messages) and an InputLayout. setChatInfo loads the
// one-to-one conversation with the chat's user from the in-memory IM replacement; while attached
// to a window the view reloads it on every change and marks it read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.IMMemoryStore;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final Runnable storeListener = this::reload;
    private TextView titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    private boolean attached;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Builds the title bar, message list and input bar (once). */
    public void initDefault() {
        if (messageLayout != null) return;
        Context context = getContext();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setPadding(pad, pad, pad, pad);
        titleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleBar.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * Gives back a plain TextView here, while TUIKit's ChatLayout gives back its TitleBarLayout.
     */
    public View getTitleBar() {
        initDefault();
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        initDefault();
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        initDefault();
        return inputLayout;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        initDefault();
        titleBar.setText(info != null ? info.getChatName() : null);
        inputLayout.setChatId(info != null ? info.getId() : null);
        reload();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        IMMemoryStore.getInstance().addListener(storeListener);
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        IMMemoryStore.getInstance().removeListener(storeListener);
        super.onDetachedFromWindow();
    }

    private void reload() {
        if (messageLayout == null || chatInfo == null) return;
        String me = V2TIMManager.getInstance().getLoginUser();
        List<MessageInfo> list = new ArrayList<>();
        for (V2TIMMessage m : IMMemoryStore.getInstance().getMessages(me, chatInfo.getId())) {
            list.add(MessageInfoUtil.createMessageInfo(m));
        }
        messageLayout.setMessages(list);
        if (attached) IMMemoryStore.getInstance().markRead(me, chatInfo.getId());
    }
}
