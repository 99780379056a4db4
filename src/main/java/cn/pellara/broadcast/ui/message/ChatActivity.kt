/*
 * Opens a chat screen built on the IM kit's chat layout. forward turns a ConversationInfo into a
 * ChatInfo extra, and onCreate reads that extra back, hands it to the layout and restyles the
 * message list and input bar with black backgrounds and white text. Custom messages whose JSON
 * type is video are drawn as a thumbnail with a play button that opens the video detail screen.
 * The audio, emoji and more-input panels are turned off, so only text entry remains.
 */
package cn.pellara.broadcast.ui.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import cn.pellara.broadcast.R
import cn.pellara.broadcast.databinding.ActivityChatBinding
import cn.pellara.broadcast.databinding.ItemCustomMessageVideoBinding
import cn.pellara.broadcast.extensions.getColorInt
import cn.pellara.broadcast.extensions.getDp
import cn.pellara.broadcast.ui.BindingAbsActivity
import cn.pellara.broadcast.ui.video.VideoDetailActivity
import com.talrolix.commonlib.util.ImgLoadUtil
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import org.json.JSONObject

open class ChatActivity : BindingAbsActivity<ActivityChatBinding>() {

    /**
     * The empty body means no status bar setup runs from this hook.
     */
    override fun setStatusBar() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast matches the ChatInfo that forward stores under this key.
        val info = intent.getSerializableExtra("conversation_info") as ChatInfo
        setTitle(info.chatName)

        binding.chatLayout.initDefault()
        // The kit's title bar is hidden because the activity title is already set from chatName.
        binding.chatLayout.titleBar.visibility = View.GONE

        binding.chatLayout.setChatInfo(info)

        binding.chatLayout.messageLayout.setAvatarRadius(48.getDp())
        binding.chatLayout.messageLayout.setBackgroundColor(Color.BLACK)
        binding.chatLayout.messageLayout.leftBubble = ContextCompat.getDrawable(binding.chatLayout.messageLayout.context, R.drawable.bubble_left)
        binding.chatLayout.messageLayout.rightBubble = ContextCompat.getDrawable(binding.chatLayout.messageLayout.context, R.drawable.bubble_right)
        binding.chatLayout.messageLayout.setLeftChatContentFontColor(Color.WHITE)
        binding.chatLayout.messageLayout.setRightChatContentFontColor(Color.WHITE)
        binding.chatLayout.messageLayout.setChatContextFontSize(15)
        binding.chatLayout.messageLayout.setChatTimeFontSize(14)
        binding.chatLayout.messageLayout.setChatTimeFontColor(getColorInt(R.color.chat_time_color))
        // The listener runs when a custom message is drawn. The payload bytes are read as JSON
        // text, and a content view is added only when the type is video. That view uses videoBg
        // for the thumbnail, and userId and videoId for the detail screen.
        binding.chatLayout.messageLayout.setOnCustomMessageDrawListener { messageContentHolder, messageInfo ->
            val data = String(messageInfo.timMessage.customElem.data)
            val jsonObject = JSONObject(data)
            if (jsonObject.get("type") == "video") {
                // A new binding is inflated on every draw and attached to the holder's content
                // area.
                val videoBinding = ItemCustomMessageVideoBinding.inflate(layoutInflater)
                ImgLoadUtil.display(binding.chatLayout.messageLayout.context, jsonObject.getString("videoBg"), videoBinding.videoBg)
                videoBinding.play.setOnClickListener {
                    VideoDetailActivity.forward(binding.chatLayout.messageLayout.context, jsonObject.getString("userId"), jsonObject.getString("videoId"))
                }
                messageContentHolder.addMessageContentView(videoBinding.root)
            }
        }

        // The same input field is looked up by id three times to set its text color, hint color
        // and hint text.
        binding.chatLayout.inputLayout.findViewById<EditText>(R.id.chat_message_input).setTextColor(Color.WHITE)
        binding.chatLayout.inputLayout.findViewById<EditText>(R.id.chat_message_input).setHintTextColor(getColorInt(R.color.grey_737373))
        binding.chatLayout.inputLayout.findViewById<EditText>(R.id.chat_message_input).hint = "说点什么..."
        binding.chatLayout.inputLayout.setBackgroundColor(Color.BLACK)
        binding.chatLayout.inputLayout.disableAudioInput(true)
        binding.chatLayout.inputLayout.disableEmojiInput(true)
        binding.chatLayout.inputLayout.disableMoreInput(true)
    }

    companion object {
        fun forward(context: Context, conversationInfo: ConversationInfo) {
            context.startActivity(Intent(context, ChatActivity::class.java).apply {
                putExtra("conversation_info", ChatInfo().apply {
                    // 2: group chat, 1: one-to-one chat
                    type = if (conversationInfo.isGroup) 2 else 1
                    id = conversationInfo.id
                    chatName = conversationInfo.title
                })
            })
        }
    }
}
