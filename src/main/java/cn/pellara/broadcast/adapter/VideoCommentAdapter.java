/*
 * Binds a comment row with at most two inline replies and a look-more entry. Every bind first
 * hides reply block 1, reply block 2 and lookMore. It then reveals them by reply count: one reply
 * shows block 1, two show both blocks, and more than two show both blocks plus lookMore. The like
 * icons and content texts of the comment and both reply slots are registered as child clicks, and
 * the adapter's child-click listener tells them apart by view id.
 */
package cn.pellara.broadcast.adapter;

import android.widget.ImageView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.VideoCommentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrolix.commonlib.util.ImgLoadUtil;
import com.talrolix.commonlib.util.NullUtil;

import java.util.List;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentBean.ContentBean,BaseViewHolder> {

    public VideoCommentAdapter() {
        super(R.layout.item_video_comment);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoCommentBean.ContentBean s) {
        // These setText calls pass the comment's user name, like count, content and date straight
        // into the top-level fields.
        baseViewHolder.setText(R.id.tv_username,s.getUserName())
                .setText(R.id.tv_like_count,s.getLikeNum())
                .setText(R.id.tv_content,s.getContent())
                .setText(R.id.tv_time,s.getCommentDate());
        ImageView iv = baseViewHolder.getView(R.id.iv_head);
        ImgLoadUtil.display(mContext,s.getHeadImg(),iv);
        // Holders are recycled, so all optional blocks are hidden first. Without this, a row with
        // no replies could keep the blocks of an earlier item.
        baseViewHolder.setGone(R.id.linear_content1,false);
        baseViewHolder.setGone(R.id.linear_content2,false);
        baseViewHolder.setGone(R.id.lookMore,false);
        // icon_video_like marks a liked comment, and icon_video_like_n marks one that is not
        // liked.
        baseViewHolder.setImageResource(R.id.iv_like,s.isLiked()? R.mipmap.icon_video_like:R.mipmap.icon_video_like_n);
        VideoCommentBean videoCommentBean = s.getReplyCommentList();
        // A null reply bean or an empty reply list leaves all three optional blocks hidden.
        if(videoCommentBean != null &&!NullUtil.isEmptyList(videoCommentBean.getContent())){
            List<VideoCommentBean.ContentBean> list = videoCommentBean.getContent();
            // A single reply fills only block 1. Block 2 and lookMore stay hidden from the reset
            // above.
            if(list.size() == 1){
                baseViewHolder.setGone(R.id.linear_content1,true);
                baseViewHolder.setText(R.id.tv_username1,list.get(0).getUserName())
                        .setText(R.id.tv_like_count1,list.get(0).getLikeNum())
                        .setText(R.id.tv_content1,list.get(0).getContent())
                        .setText(R.id.tv_time1,list.get(0).getCommentDate());
                ImageView iv1 = baseViewHolder.getView(R.id.iv_head1);
                ImgLoadUtil.display(mContext,list.get(0).getHeadImg(),iv1);
                baseViewHolder.setImageResource(R.id.iv_like1,list.get(0).isLiked()? R.mipmap.icon_video_like:R.mipmap.icon_video_like_n);
            }else if(list.size() == 2){
                baseViewHolder.setGone(R.id.linear_content1,true);
                baseViewHolder.setGone(R.id.linear_content2,true);
                baseViewHolder.setText(R.id.tv_username1,list.get(0).getUserName())
                        .setText(R.id.tv_like_count1,list.get(0).getLikeNum())
                        .setText(R.id.tv_content1,list.get(0).getContent())
                        .setText(R.id.tv_time1,list.get(0).getCommentDate());
                ImageView iv1 = baseViewHolder.getView(R.id.iv_head1);
                ImgLoadUtil.display(mContext,list.get(0).getHeadImg(),iv1);
                baseViewHolder.setImageResource(R.id.iv_like1,list.get(0).isLiked()? R.mipmap.icon_video_like:R.mipmap.icon_video_like_n);

                baseViewHolder.setText(R.id.tv_username2,list.get(1).getUserName())
                        .setText(R.id.tv_like_count2,list.get(1).getLikeNum())
                        .setText(R.id.tv_content2,list.get(1).getContent())
                        .setText(R.id.tv_time2,list.get(1).getCommentDate());
                ImageView iv2 = baseViewHolder.getView(R.id.iv_head2);
                ImgLoadUtil.display(mContext,list.get(1).getHeadImg(),iv2);
                baseViewHolder.setImageResource(R.id.iv_like2,list.get(1).isLiked()? R.mipmap.icon_video_like:R.mipmap.icon_video_like_n);
            }else if(list.size() > 2){
                baseViewHolder.setGone(R.id.linear_content1,true);
                baseViewHolder.setGone(R.id.linear_content2,true);
                baseViewHolder.setGone(R.id.lookMore,true);
                baseViewHolder.setText(R.id.tv_username1,list.get(0).getUserName())
                        .setText(R.id.tv_like_count1,list.get(0).getLikeNum())
                        .setText(R.id.tv_content1,list.get(0).getContent())
                        .setText(R.id.tv_time1,list.get(0).getCommentDate());
                ImageView iv1 = baseViewHolder.getView(R.id.iv_head1);
                ImgLoadUtil.display(mContext,list.get(0).getHeadImg(),iv1);
                baseViewHolder.setImageResource(R.id.iv_like1,list.get(0).isLiked()? R.mipmap.icon_video_like:R.mipmap.icon_video_like_n);
                baseViewHolder.setText(R.id.tv_username2,list.get(1).getUserName())
                        .setText(R.id.tv_like_count2,list.get(1).getLikeNum())
                        .setText(R.id.tv_content2,list.get(1).getContent())
                        .setText(R.id.tv_time2,list.get(1).getCommentDate());
                ImageView iv2 = baseViewHolder.getView(R.id.iv_head2);
                ImgLoadUtil.display(mContext,list.get(1).getHeadImg(),iv2);
                baseViewHolder.setImageResource(R.id.iv_like2,list.get(1).isLiked()? R.mipmap.icon_video_like:R.mipmap.icon_video_like_n);

            }
        }
        // These ids are registered on every bind, even when their block is hidden, so the same
        // view ids always reach the child-click listener.
        baseViewHolder.addOnClickListener(R.id.iv_like);
        baseViewHolder.addOnClickListener(R.id.iv_like1);
        baseViewHolder.addOnClickListener(R.id.iv_like2);

        // Content taps are registered the same way as the like icons, one id per slot, so a
        // handler knows whether the comment or reply 1 or 2 was tapped.
        baseViewHolder.addOnClickListener(R.id.tv_content);
        baseViewHolder.addOnClickListener(R.id.tv_content1);
        baseViewHolder.addOnClickListener(R.id.tv_content2);
    }
}
