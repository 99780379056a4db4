// Stand-in for TUIKit's conversation list adapter
// (com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter), written from its
// subclass AppConversationListAdapter.kt. It lists the logged-in user's one-to-one conversations
// from the in-memory IM replacement, newest first, and reloads while attached to a RecyclerView
// whenever messages, read state or the login change. The default rows are plain text; the app
// overrides the view holders.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.IMMemoryStore;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are rebuilt from IMMemoryStore.getConversations at construction and on each reload, so the
 * list mirrors the store rather than being fed by the app. attachedCount registers the store
 * listener when the first RecyclerView attaches and removes it only when the last one detaches.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ConversationInfo> items = new ArrayList<>();
    private final Runnable storeListener = this::reload;
    private int attachedCount;

    public ConversationListAdapter() {
        loadItems();
    }

    public ConversationInfo getItem(int position) {
        return items.get(position);
    }

    /** Drops the row at position from this list (the conversation itself is deleted separately). */
    public void removeItem(int position) {
        // Out-of-range positions are ignored, and the next reload brings the row back if the store
        // still lists that conversation.
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = getItem(position);
        String preview = info.getLastMessage() != null && info.getLastMessage().getExtra() != null
                ? info.getLastMessage().getExtra().toString() : "";
        ((TextView) holder.itemView).setText(Html.fromHtml("<b>" + TUIKitConstants.covert2HTMLString(info.getTitle()) + "</b><br>" + preview));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (attachedCount++ == 0) {
            IMMemoryStore.getInstance().addListener(storeListener);
            reload();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (--attachedCount == 0) {
            IMMemoryStore.getInstance().removeListener(storeListener);
        }
    }

    private void reload() {
        loadItems();
        notifyDataSetChanged();
    }

    private void loadItems() {
        items.clear();
        String me = V2TIMManager.getInstance().getLoginUser();
        for (V2TIMConversation c : IMMemoryStore.getInstance().getConversations(me)) {
            ConversationInfo info = new ConversationInfo();
            info.setConversationId(c.getConversationID());
            info.setId(c.getUserID());
            info.setTitle(c.getShowName());
            info.setGroup(false);
            info.setUnRead(c.getUnreadCount());
            info.setLastMessage(MessageInfoUtil.createMessageInfo(c.getLastMessage()));
            items.add(info);
        }
    }
}
