/*
 * Lists the message kinds, each pairing an item layout for MessageAdapter with its screen title.
 */
package cn.pellara.broadcast.ui.message

import cn.pellara.broadcast.R

/**
 *
 * 消息类型
 *
 */
enum class MessageType constructor(val layoutId: Int, val title: String) {
    FANS_MESSAGE(R.layout.item_message_follow, "粉丝"),
    COMMENT_MESSAGE(R.layout.item_message_comment, "评论"),
    LIKED_MESSAGE(R.layout.item_message_like, "获赞");
}
