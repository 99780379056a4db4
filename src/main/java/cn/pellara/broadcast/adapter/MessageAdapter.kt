/*
 * Renders message rows in one of three layouts, chosen by the layout id given to the constructor.
 * Avatar, name, content and send time are bound for any layout. Like rows open the liked video.
 * Follow rows host a FollowButton whose callback writes the new status into the item and redraws
 * the list. Comment rows open a reply dialog, or delete the comment on the server and drop the row
 * once the server confirms.
 */
package cn.pellara.broadcast.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.pellara.broadcast.R
import cn.pellara.broadcast.bean.Message
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.video.UserDetailActivity
import cn.pellara.broadcast.ui.video.VideoDetailActivity
import cn.pellara.broadcast.view.FollowButton
import cn.pellara.broadcast.view.dialog.VideoInputDialogFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrolix.commonlib.base.AbsActivity
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.util.ImgLoadUtil

/**
 * layoutId is both the inflated row layout and the selector in convert; a layout id other than the
 * three handled gets only the common fields bound.
 */
class MessageAdapter(private val layoutId: Int) :
    BaseQuickAdapter<Message, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: Message) {
        ImgLoadUtil.display(mContext, item.headImg, holder.getView(R.id.iv_head))
        holder.setText(R.id.user_name, item.userName)
        holder.setText(R.id.user_follow_status, item.content)
        holder.setText(R.id.follow_date, item.sendTime)
        when (layoutId) {
            R.layout.item_message_like -> {
                ImgLoadUtil.display(mContext, item.videoBg, holder.getView(R.id.like_video_image))
                // Only the status "3" shows the friend marker; any other value, null included,
                // hides it.
                holder.getView<View>(R.id.friend_status).visibility =
                    if (item.status == "3") View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener { v: View? ->
                    VideoDetailActivity.forward(
                        mContext,
                        item.userId,
                        item.videoId
                    )
                }
            }

            R.layout.item_message_follow -> {
                holder.getView<FollowButton>(R.id.follow_button)
                    .setState(item.userId, item.status){
                        item.status = it
                        notifyDataSetChanged()
                    }
                holder.itemView.setOnClickListener { v: View? ->
                    UserDetailActivity.forward(
                        mContext,
                        item.userId
                    )
                }
            }

            R.layout.item_message_comment -> {
                ImgLoadUtil.display(mContext, item.videoBg, holder.getView(R.id.like_video_image))
                holder.getView<View>(R.id.friend_status).visibility =
                    if (item.status == "3") View.VISIBLE else View.GONE
                holder.getView<View>(R.id.comment_layout).setOnClickListener {
                    // The message's objectId serves as the comment id the reply is attached to.
                    showReplyInput(item.objectId, item.userName)
                }
                holder.getView<ImageView>(R.id.delete).setOnClickListener {
                    MainHttpUtil.deleteComment(
                        item.objectId,
                        object : HttpCallbackV2<Boolean>() {

                            override fun onSuccess(msg: String, data: Boolean) {
                                // Only a true result removes the row; false leaves the list as it
                                // is.
                                if (data) {
                                    // The item's position is looked up when the callback runs: the
                                    // row may have shifted, been rebound to another item or removed.
                                    val index = this@MessageAdapter.data.indexOf(item)
                                    if (index >= 0) remove(index)
                                }
                            }
                        },
                        ""
                    )
                }
            }
        }
    }

    private fun showReplyInput(
        commId: String,
        userName: String
    ) {
        // The dialog is built first but shown only when the context is an AbsActivity, because a
        // fragment manager is needed; in any other context the tap does nothing.
        val dialogFragment = VideoInputDialogFragment()
        if (mContext is AbsActivity) {
            val fragmentManager = (mContext as AbsActivity).supportFragmentManager
            val bundle = Bundle()
            // The dialog receives type 2, the comment id and a hint made from "回复" plus the user
            // name, so userName "abc" gives the hint "回复abc".
            bundle.putInt("type", 2)
            bundle.putString("commentId", commId)
            bundle.putString("hint", "回复$userName")
            dialogFragment.arguments = bundle
            dialogFragment.show(fragmentManager, "VideoInputDialogFragment")
        }
    }
}
