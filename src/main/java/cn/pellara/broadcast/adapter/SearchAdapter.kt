/*
 * Shows mixed search results in one list, choosing the row layout from each item's type: 0 is a
 * user row and 1 is a video row. User rows show avatar, name, short number and fans count. They
 * carry a FollowButton that writes the new status back into the item and redraws, and they open
 * the user's detail page. Video rows show the publisher image, name, text and cover, and open the
 * video detail.
 */
package cn.pellara.broadcast.adapter

import cn.pellara.broadcast.R
import cn.pellara.broadcast.bean.SearchResult.AllProductResultItemVoDTO.AllIndexVoListDTO
import cn.pellara.broadcast.ui.video.UserDetailActivity
import cn.pellara.broadcast.ui.video.VideoDetailActivity
import cn.pellara.broadcast.view.FollowButton

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrolix.commonlib.util.ImgLoadUtil

/**
 * 列表
 */

class SearchAdapter :
    BaseMultiItemQuickAdapter<AllIndexVoListDTO, BaseViewHolder>(null) {

    /**
     * These type numbers must match the type each item reports, and the same numbers pick the
     * branch in convert.
     */
    init {
        addItemType(0,R.layout.item_user_info)
        addItemType(1,R.layout.item_search_video)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: AllIndexVoListDTO
    ) {
        when(helper.itemViewType){
            0 -> {
                ImgLoadUtil.display(mContext, item.url, helper.getView(R.id.iv_head))
                helper.setText(R.id.user_name, item.title)
                helper.setText(R.id.user_id, item.shortNum)
                // For example, fansNum 12 shows "粉丝: 12"; a null fansNum would show "粉丝: null".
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

            1 -> {
                ImgLoadUtil.display(mContext, item.url, helper.getView(R.id.iv_head))
                // In video rows a null title or video text becomes empty text.
                helper.setText(R.id.user_name, item.title ?: "")
                helper.setText(R.id.title, item.videoContent ?: "")
                ImgLoadUtil.display(mContext, item.videoBgUrl, helper.getView(R.id.video_image))
                helper.itemView.setOnClickListener {
                    VideoDetailActivity.forward(mContext, item.userId, item.videoId)
                }
            }

        }

    }
}
