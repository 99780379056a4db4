/*
 * Binds each ContentBean to an item_local_video row. It loads the cover without the image cache
 * and the avatar with it, shows the distance label only when there is a distance, and opens the
 * video detail screen for that user and video on tap.
 */
package cn.pellara.broadcast.adapter

import android.view.View

import cn.pellara.broadcast.R
import cn.pellara.broadcast.bean.MyVideoBean.ContentBean
import cn.pellara.broadcast.ui.video.VideoDetailActivity

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder
import com.talrolix.commonlib.util.ImgLoadUtil

class LocalVideoAdapter : BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_local_video) {
    override fun convert(
        helper: BaseViewHolder,
        item: ContentBean
    ) {
        ImgLoadUtil.displayNoCache(mContext, item.videoBg, helper.getView(R.id.snapshot))
        ImgLoadUtil.display(mContext, item.userHeadImg, helper.getView(R.id.iv_head))
        helper.setText(R.id.distance, item.distant)
        // A null or empty distant gives false here, so the label is GONE and takes no space; for
        // example distant = "" hides it and "1.2km" shows it.
        helper.getView<View>(R.id.distance).visibility =
            if ((item.distant?.isNotEmpty()) == true) View.VISIBLE else View.GONE
        helper.itemView.setOnClickListener { v: View? ->
            VideoDetailActivity.forward(
                mContext,
                item.userId,
                item.id
            )
        }
    }
}
