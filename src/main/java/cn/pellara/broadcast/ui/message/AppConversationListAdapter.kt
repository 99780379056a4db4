/*
 * Fits the IM kit's conversation list to the app's own row layout. onCreateViewHolder inflates one
 * binding per row, and onBindViewHolder passes each item to ConversationViewHolder.bind along with
 * a delete callback. bind rewrites the last message's preview for video custom messages and
 * recalled messages, then renders the preview as HTML. It also fills in the name, avatar, time and
 * unread badge, and wires taps to delete the row or open the chat. A single view type is reported,
 * so every row uses the same holder.
 */
package cn.pellara.broadcast.ui.message

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.pellara.broadcast.databinding.AdapterConversatioinBinding
import cn.pellara.broadcast.extensions.getDp
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import org.json.JSONObject
import java.util.Date

class AppConversationListAdapter(val context: Context) : ConversationListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the kit's app context, while the context kept in the holder is the one
        // that starts the chat screen.
        val binding = AdapterConversatioinBinding.inflate(LayoutInflater.from(TUIKit.getAppContext()), parent, false)
        binding.avatar.setRadius(48.getDp())
        return ConversationViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = getItem(position)
        // The cast holds because onCreateViewHolder only creates ConversationViewHolder.
        val viewHolder = holder as ConversationViewHolder
        viewHolder.bind(info, position) {
            // The row is removed from the adapter first, and then the SDK deletion is started with
            // a null callback, so its outcome is not observed here.
            removeItem(it)
            V2TIMManager.getConversationManager().deleteConversation(info.conversationId, null)
        }
    }

    /**
     * A constant type keeps every row on one holder, whatever types the base adapter would report.
     */
    override fun getItemViewType(position: Int) = 1

    class ConversationViewHolder(val context: Context, val binding: AdapterConversatioinBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * position is captured at bind time and handed to onDelete when the delete button is
         * tapped.
         */
        fun bind(conversation: ConversationInfo, position: Int, onDelete: (Int) -> Unit) {
            binding.nickname.text = conversation.title
            val lastMessage = conversation.lastMessage
            // For a custom message the payload is read from the custom element as JSON text; a
            // "video" type is previewed as a placeholder instead of raw data. A payload that is
            // no JSON, or has no type, keeps its preview.
            if (lastMessage?.msgType == MessageInfo.MSG_TYPE_CUSTOM) {
                val data = String(conversation.lastMessage.timMessage.customElem.data)
                val jsonObject = runCatching { JSONObject(data) }.getOrDefault(JSONObject())
                if (jsonObject.opt("type") == "video") {
                    lastMessage.extra = "[视频]"
                }
            }
            // This check runs after the video check, so a recalled video message shows the recall
            // text instead of the video placeholder.
            if (lastMessage?.status == MessageInfo.MSG_STATUS_REVOKE) {
                if (lastMessage.isSelf) {
                    lastMessage.extra = "您撤回了一条消息"
                } else if (lastMessage.isGroup) {
                    // In a group the recaller is named by group name card, or by fromUser when the
                    // card is empty. The name goes through covert2HTMLString because the preview
                    // is later parsed with Html.fromHtml.
                    lastMessage.extra = TUIKitConstants.covert2HTMLString(
                        if (TextUtils.isEmpty(lastMessage.groupNameCard)) lastMessage.fromUser else lastMessage.groupNameCard
                    ) + "撤回了一条消息"
                } else {
                    lastMessage.extra = "对方撤回了一条消息"
                }
            }
            if (lastMessage != null) {
                // extra holds the preview text and may carry HTML, so it is parsed rather than set
                // as plain text.
                binding.content.text = Html.fromHtml(lastMessage.extra.toString())
            }
            // A null or empty icon list leaves the avatar as it is.
            if (!conversation.iconUrlList.isNullOrEmpty()) {
                binding.avatar.setIconUrls(conversation.iconUrlList)
            }
            // msgTime is in seconds and Date takes milliseconds, e.g. 1600000000 s becomes
            // 1600000000000 ms.
            // A conversation without a last message shows no time.
            binding.time.text = if (lastMessage != null) DateTimeUtil.getTimeFormatText(Date(lastMessage.msgTime * 1000)) else ""
            binding.delete.setOnClickListener {
                onDelete(position)
            }
            binding.conversationRoot.setOnClickListener {
                ChatActivity.forward(context, conversation)
            }
            // The badge shows only for an unread count above zero.
            binding.badgeUnread.visibility = if (conversation.unRead > 0) View.VISIBLE else View.GONE
        }
    }
}
