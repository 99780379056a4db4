/*
 * Callbacks a host implements to receive taps on a video's avatar, like, comment and share
 * controls, each with the tapped video's ContentBean.
 */
package cn.pellara.broadcast.view;

import cn.pellara.broadcast.bean.MyVideoBean;

public interface OnVideoControllerListener {

    void onHeadClick(MyVideoBean.ContentBean videoBean);

    void onLikeClick(MyVideoBean.ContentBean videoBean);

    void onCommentClick(MyVideoBean.ContentBean videoBean);

    void onShareClick(MyVideoBean.ContentBean videoBean);


}
