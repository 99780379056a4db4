/*
 * Binds friend rows with avatar, name, crmId as the shown id, and fans count. The FollowButton
 * gets the user id and current status, and its callback stores the new status in the item and
 * redraws the list. Tapping the row opens that user's detail page.
 */
package cn.pellara.broadcast.adapter

import cn.pellara.broadcast.R
import cn.pellara.broadcast.bean.Friend
import cn.pellara.broadcast.ui.video.UserDetailActivity
import cn.pellara.broadcast.view.FollowButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrolix.commonlib.util.ImgLoadUtil

/**
 * 好友信息列表
 */

class UserInfoAdapter :
    BaseQuickAdapter<Friend, BaseViewHolder>(R.layout.item_user_info) {

    override fun convert(
        helper: BaseViewHolder,
        item: Friend
    ) {
        ImgLoadUtil.display(mContext, item.headImg, helper.getView(R.id.iv_head))
        helper.setText(R.id.user_name, item.userName)
        helper.setText(R.id.user_id, item.crmId)
        // For example, fansNum 5 is shown as "粉丝: 5".
        helper.setText(R.id.user_fans_nums, "粉丝: " + item.fansNum)

        helper.getView<FollowButton>(R.id.follow_button)
            .setState(item.userId, item.status){
                item.status = it
                notifyDataSetChanged()
        }

        helper.itemView.setOnClickListener {
            UserDetailActivity.forward(mContext, item.userId)
        }

    }

}
