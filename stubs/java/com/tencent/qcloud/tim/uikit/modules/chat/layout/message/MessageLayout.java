// Stand-in for TUIKit's message list (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout),
// written from ChatActivity.kt: a RecyclerView of one conversation's messages, oldest at the top.
// Text messages are bubbles (left for the other party, right for the logged-in user) drawn with the
// bubble drawables and font settings given by the setters; custom messages are drawn by the
// IOnCustomMessageDrawListener, which adds its view to the message's holder. A time label is shown
// above the first message and after gaps of five minutes or more.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each style setter stores its value and calls notifyDataSetChanged, so every row rebinds with it.
 * The adapter passes each holder its message and the one before it, and the gap between their
 * times in seconds decides the time label: 299 seconds hides it and 300 shows it. Every bind
 * empties the holder's content frame before refilling it, so a recycled row never keeps an old
 * view. Only custom messages and text bubbles are drawn, and every non-custom message is read from
 * its text element, unlike TUIKit, which also draws image, voice, video and file messages. Bubbles
 * are copied per row with copyOf, so changing one row's drawable leaves the shared one untouched.
 */
public class MessageLayout extends RecyclerView {
    private static final long TIME_GAP_SECONDS = 5 * 60;

    private final List<MessageInfo> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private Drawable leftBubble;
    private Drawable rightBubble;
    private int leftFontColor = Color.BLACK;
    private int rightFontColor = Color.WHITE;
    private int contentFontSizeSp = 15;
    private int timeFontSizeSp = 12;
    private int timeFontColor = Color.GRAY;
    private int avatarRadius;
    private IOnCustomMessageDrawListener customMessageDrawListener;

    public MessageLayout(@NonNull Context context) {
        this(context, null);
    }

    public MessageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setStackFromEnd(true);
        setLayoutManager(lm);
        setAdapter(adapter);
        leftBubble = defaultBubble(0xFFE5E5EA);
        rightBubble = defaultBubble(0xFF2F80ED);
    }

    /** Replaces the shown messages (oldest first) and scrolls to the newest. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        if (list != null) messages.addAll(list);
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    /** Kept for the avatar corner radius (pixels); this stand-in draws no avatars. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public Drawable getLeftBubble() {
        return leftBubble;
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    public Drawable getRightBubble() {
        return rightBubble;
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    public void setLeftChatContentFontColor(int color) {
        leftFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightFontColor = color;
        adapter.notifyDataSetChanged();
    }

    /** Message text size in sp. */
    public void setChatContextFontSize(int size) {
        contentFontSizeSp = size;
        adapter.notifyDataSetChanged();
    }

    /** Time label size in sp. */
    public void setChatTimeFontSize(int size) {
        timeFontSizeSp = size;
        adapter.notifyDataSetChanged();
    }

    public void setChatTimeFontColor(int color) {
        timeFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
        adapter.notifyDataSetChanged();
    }

    private static Drawable defaultBubble(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(24);
        return d;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Drawable copyOf(Drawable d) {
        if (d == null) return null;
        Drawable.ConstantState state = d.getConstantState();
        return state != null ? state.newDrawable().mutate() : d;
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            holder.bind(messages.get(position), position > 0 ? messages.get(position - 1) : null);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private class MessageHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final TextView time;
        final LinearLayout row;
        final FrameLayout content;
        final TextView text;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            root.setPadding(dp(12), dp(6), dp(12), dp(6));

            time = new TextView(context);
            time.setGravity(Gravity.CENTER_HORIZONTAL);
            root.addView(time, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            content = new FrameLayout(context);
            row.addView(content, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            text = new TextView(context);
            text.setMaxWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.7f));
        }

        void bind(MessageInfo info, MessageInfo previous) {
            boolean showTime = previous == null || info.getMsgTime() - previous.getMsgTime() >= TIME_GAP_SECONDS;
            time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            time.setText(DateTimeUtil.getTimeFormatText(new Date(info.getMsgTime() * 1000)));
            time.setTextColor(timeFontColor);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeFontSizeSp);

            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            content.removeAllViews();
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                if (customMessageDrawListener != null) {
                    customMessageDrawListener.onDraw(this, info);
                }
                if (content.getChildCount() == 0) {
                    showText(info, "[自定义消息]");
                }
            } else {
                showText(info, info.getTimMessage().getTextElem().getText());
            }
        }

        private void showText(MessageInfo info, CharSequence value) {
            boolean self = info.isSelf();
            Drawable bubble = copyOf(self ? rightBubble : leftBubble);
            text.setBackground(bubble);
            Rect padding = new Rect();
            if (bubble == null || !bubble.getPadding(padding)) {
                text.setPadding(dp(12), dp(8), dp(12), dp(8));
            }
            text.setTextColor(self ? rightFontColor : leftFontColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentFontSizeSp);
            text.setText(value);
            content.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addMessageContentView(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                content.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            } else {
                content.addView(view);
            }
        }
    }
}
