/*
 * Binds video search results to rows showing image, caption, like count and cover. A tap opens the
 * video detail for the item's user and video ids.
 */
package cn.pellara.broadcast.adapter

import cn.pellara.broadcast.R
import cn.pellara.broadcast.bean.SearchResult.AllProductResultItemVoDTO.AllIndexVoListDTO
import cn.pellara.broadcast.ui.video.VideoDetailActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrolix.commonlib.util.ImgLoadUtil

/**
 * 列表
 */

class SearchVideoAdapter :
    BaseQuickAdapter<AllIndexVoListDTO, BaseViewHolder>(R.layout.item_search_video_2){

    override fun convert(
        helper: BaseViewHolder,
        item: AllIndexVoListDTO
    ) {
        ImgLoadUtil.display(mContext, item.url, helper.getView(R.id.iv_head))
        helper.setText(R.id.title, item.videoContent ?: "")
        // A null like count is shown as "0" rather than left blank.
        helper.setText(R.id.like_num, item.likeNum ?: "0")
        ImgLoadUtil.display(mContext, item.videoBgUrl, helper.getView(R.id.snapshot))
        helper.itemView.setOnClickListener {
            VideoDetailActivity.forward(mContext,item.userId,item.videoId)
        }
    }

}
