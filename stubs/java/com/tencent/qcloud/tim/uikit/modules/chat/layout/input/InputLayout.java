// Stand-in for TUIKit's chat input bar (com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout),
// written from ChatActivity.kt: a text field (id R.id.chat_message_input) and a send button that
// sends the text as a one-to-one message to the chat's user through the in-memory IM replacement.
// The stand-in has no audio, emoji or "more" panels; the disable* calls are only recorded.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;

public class InputLayout extends LinearLayout {
    private final EditText input;
    private final Button send;
    private String chatId;
    private boolean audioInputDisabled;
    private boolean emojiInputDisabled;
    private boolean moreInputDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        input = new EditText(context);
        input.setId(R.id.chat_message_input);
        input.setMaxLines(4);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The user id text messages go to. */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void disableAudioInput(boolean disable) {
        audioInputDisabled = disable;
    }

    public void disableEmojiInput(boolean disable) {
        emojiInputDisabled = disable;
    }

    public void disableMoreInput(boolean disable) {
        moreInputDisabled = disable;
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(chatId)) return;
        input.setText("");
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), "发送失败: " + desc, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
