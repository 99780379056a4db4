/*
 * Shows a bottom sheet of comments for one video. It slides the bottom layout in and out with two
 * translation animators that share one listener. When the show animation ends, the listener
 * fetches page 0 of comments for the ids passed to setVideoInfo, then replaces the list and the
 * count text. Load-more, the like buttons on a comment and its first two replies, and the reply
 * and new-comment dialogs all act on the same adapter and the shared pageNum. Call setVideoInfo
 * before showBottom, because the first fetch reads objectId and commentId.
 */
package cn.pellara.broadcast.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.VideoCommentAdapter;
import cn.pellara.broadcast.bean.VideoCommentBean;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.view.dialog.VideoInputDialogFragment;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.listener.ActivityOnBackPressedListener;
import com.talrolix.commonlib.util.ClickUtil;
import com.talrolix.commonlib.util.L;
import com.talrolix.commonlib.util.NullUtil;
import com.talrolix.commonlib.view.AbsViewHolder;

import java.util.List;

/**
 * 视频评论
 */

public class VideoCommentView extends AbsViewHolder implements View.OnClickListener {

    /**
     * Full-panel container. A click on it closes the sheet, and the listener sets it INVISIBLE
     * once the hide animation ends.
     */
    private View mRoot;
    /**
     * The part that slides. Its translationY moves between 0 (shown) and its fixed height
     * (hidden).
     */
    private CommentVideoLayout mBottom;
    /**
     * True from the start to the end of either animator. While it is set, showBottom and
     * hideBottom return at once, so a tap during a 200 ms slide is dropped.
     */
    private boolean mAnimating;
    /**
     * Set as soon as showBottom or hideBottom starts an animation, not when it finishes, so
     * isShow() reports the target state.
     */
    private boolean isShow;
    private ObjectAnimator mShowAnimator;
    private ObjectAnimator mHideAnimator;
    private RecyclerView mRefreshView;
    private VideoCommentAdapter mAdapter;
    private TextView mCommentNum;
    /**
     * Sent with every getCommentPage request. setVideoInfo replaces both ids.
     */
    private String objectId;
    private String commentId;
    /**
     * Zero-based page index shared by the first load, load-more and the dialog reloads. Example:
     * after pages 0 and 1 are loaded it is 1. Load-more raises it to 2, and a failed request
     * lowers it back to 1, so a retry asks for page 2 again.
     */
    private int pageNum = 0;

    public VideoCommentView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_comment;
    }

    @Override
    public void init() {
        mRoot = findViewById(R.id.root);
        mBottom = findViewById(R.id.bottom);
        // Starts the sheet shifted down by its full fixed height, e.g. 600 px gives translationY
        // 600. The hide animator targets this same value.
        int y = mBottom.getFixedHeight();
        mBottom.setTranslationY(y);
        // With a single value, ObjectAnimator treats it as the end value and reads the start from
        // the property's current value. Each animator therefore slides from wherever the sheet is.
        mShowAnimator = ObjectAnimator.ofFloat(mBottom, "translationY", new float[]{0});
        mHideAnimator = ObjectAnimator.ofFloat(mBottom, "translationY", new float[]{y});
        mShowAnimator.setDuration(200);
        mHideAnimator.setDuration(200);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        mShowAnimator.setInterpolator(interpolator);
        mHideAnimator.setInterpolator(interpolator);
        // Shared by both animators. onAnimationEnd tells them apart by comparing identity with the
        // two fields.
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                if (animation == mHideAnimator) {
                    if (mRoot != null && mRoot.getVisibility() == View.VISIBLE) {
                        mRoot.setVisibility(View.INVISIBLE);
                    }
                } else if (animation == mShowAnimator) {
                    // Each time the sheet finishes opening, page 0 is fetched again and replaces
                    // the adapter contents. Only code 0 updates the UI; on any other result the
                    // list stays as setVideoInfo left it.
                    if (mRefreshView != null) {
                        pageNum = 0;
                        MainHttpUtil.getCommentPage(objectId, commentId, pageNum, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                if (code == 0) {
                                    VideoCommentBean bean = JSON.parseObject(info, VideoCommentBean.class);
                                    // The count shows the server's total, not the size of the
                                    // loaded page, followed by a fixed suffix.
                                    mCommentNum.setText(bean.getTotalElements()+" 条评论");
                                    mAdapter.setNewData(bean.getContent());
                                }
                            }
                        }, mTag);
                    }
                }
            }
        };
        mShowAnimator.addListener(listener);
        mHideAnimator.addListener(listener);
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.input).setOnClickListener(this);
        mCommentNum = this.findViewById(R.id.comment_num);
        mRefreshView = findViewById(R.id.mRecyclerView);
        // Exceptions thrown while laying out children are caught and logged instead of propagating
        // out of layout.
        mRefreshView.setLayoutManager( new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    L.e("onLayoutChildren------>" + e.getMessage());
                }
            }
        });
        mAdapter = new VideoCommentAdapter();
        mRefreshView.setAdapter(mAdapter);
        // Checks run in order: missing item, click throttle, then login. Only after all three pass
        // is the tapped child dispatched by id. Without login the user is sent to LoginActivity
        // and nothing else happens.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VideoCommentBean.ContentBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (!ClickUtil.canClick()) {
                    return;
                }
                if (!CommonAppConfig.getInstance().isLogin()) {
                    LoginActivity.forward(mContext);
                    return;
                }
                if (view.getId() == R.id.iv_like) {
                    // Sends "disliked" when the item is already liked, otherwise "liked". On code
                    // 0 it flips the flag and moves the count by one. Example: unliked with "5"
                    // sends "liked" and becomes liked with "6". If likeNum is not numeric, the
                    // flag still flips but the count text is unchanged.
                    MainHttpUtil.likeComment(item.getCommentId(), item.isLiked() ? "disliked" : "liked", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String info) {
                            if (code == 0) {
                                item.setLiked(!item.isLiked());
                                try {
                                    int num = Integer.parseInt(item.getLikeNum());
                                    if (item.isLiked()) {
                                        item.setLikeNum(String.valueOf(num + 1));
                                    } else {
                                        item.setLikeNum(String.valueOf(num - 1));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, mTag);
                } else if (view.getId() == R.id.iv_like1) {
                    // iv_like1 targets the reply at index 0 and iv_like2 the reply at index 1. The
                    // size checks skip the tap when that reply is absent. The toggle works like
                    // the top-level like.
                    List<VideoCommentBean.ContentBean> replyList = item.getReplyCommentList().getContent();
                    if (replyList.size() > 0) {
                        final VideoCommentBean.ContentBean bean = replyList.get(0);
                        MainHttpUtil.likeComment(bean.getCommentId(), bean.isLiked() ? "disliked" : "liked", new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                if (code == 0) {
                                    bean.setLiked(!bean.isLiked());
                                    try {
                                        int num = Integer.parseInt(bean.getLikeNum());
                                        if (bean.isLiked()) {
                                            bean.setLikeNum(String.valueOf(num + 1));
                                        } else {
                                            bean.setLikeNum(String.valueOf(num - 1));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }, mTag);
                    }
                } else if (view.getId() == R.id.iv_like2) {
                    List<VideoCommentBean.ContentBean> replyList = item.getReplyCommentList().getContent();
                    if (replyList.size() > 1) {
                        final VideoCommentBean.ContentBean bean = replyList.get(1);
                        MainHttpUtil.likeComment(bean.getCommentId(), bean.isLiked() ? "disliked" : "liked", new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                if (code == 0) {
                                    bean.setLiked(!bean.isLiked());
                                    try {
                                        int num = Integer.parseInt(bean.getLikeNum());
                                        if (bean.isLiked()) {
                                            bean.setLikeNum(String.valueOf(num + 1));
                                        } else {
                                            bean.setLikeNum(String.valueOf(num - 1));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }, mTag);
                    }
                }  else if (view.getId() == R.id.tv_content) {
                    // Tapping a comment's text opens a reply aimed at that comment. tv_content1
                    // and tv_content2 aim at its first and second reply.
                    showReplyInput(item.getCommentId(), item.getUserName());
                } else if (view.getId() == R.id.tv_content1) {
                    List<VideoCommentBean.ContentBean> replyList = item.getReplyCommentList().getContent();
                    if (replyList.size() > 0) {
                        VideoCommentBean.ContentBean bean = replyList.get(0);
                        showReplyInput(bean.getCommentId(), bean.getUserName());
                    }
                } else if (view.getId() == R.id.tv_content2) {
                    List<VideoCommentBean.ContentBean> replyList = item.getReplyCommentList().getContent();
                    if (replyList.size() > 1) {
                        VideoCommentBean.ContentBean bean = replyList.get(1);
                        showReplyInput(bean.getCommentId(), bean.getUserName());
                    }
                }
            }
        });
        // 加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. An empty page calls loadMoreEnd,
                // which stops further requests. Otherwise the results are appended to the list.
                pageNum++;
                MainHttpUtil.getCommentPage(objectId, commentId, pageNum, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        if (code == 0) {
                            VideoCommentBean bean = JSON.parseObject(info, VideoCommentBean.class);
                            if (NullUtil.isEmptyList(bean.getContent())) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                mAdapter.addData(bean.getContent());
                            }
                        } else {
                            // A non-zero code or a network error rolls pageNum back and marks
                            // load-more failed, so the same page is requested on retry.
                            pageNum--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        pageNum--;
                        mAdapter.loadMoreFail();
                    }
                }, mTag);
            }
        }, mRefreshView);

        // Back-press handling is registered only when hosted by MainActivity. It returns true,
        // consuming the back press, only while the sheet is marked shown.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).setListener(new ActivityOnBackPressedListener() {
                @Override
                public boolean onBack() {
                    if (isShow()) {
                        hideBottom();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Opens the input dialog in mode 2 with the target comment id and a reply hint. Outside an
     * AbsActivity it returns before showing anything. After a successful send it reloads page 0,
     * replacing the list and count.
     */
    private void showReplyInput(String commentId, String userName) {
        VideoInputDialogFragment fragment =  new VideoInputDialogFragment();
        if (!(mContext instanceof AbsActivity)) {
            return;
        }
        FragmentManager fragmentManager = ((AbsActivity) mContext).getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("commentId", commentId);
        bundle.putString("hint", "回复" + userName);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "VideoInputDialogFragment");
        fragment.setOnInputListener(new VideoInputDialogFragment.OnInputListener() {
            @Override
            public void onSuccess() {
                pageNum = 0;
                // The parameter commentId shadows the field, so the field is named explicitly to
                // reload with the view's own id rather than the reply target.
                MainHttpUtil.getCommentPage(objectId, VideoCommentView.this.commentId, pageNum, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        if (code == 0) {
                            VideoCommentBean bean = JSON.parseObject(info, VideoCommentBean.class);
                            mCommentNum.setText(bean.getTotalElements()+" 条评论");
                            mAdapter.setNewData(bean.getContent());
                        }
                    }
                }, mTag);
            }
        });
    }

    /**
     * Opens the input dialog in mode 1 for a new comment on objectId with object type "video". On
     * success it reloads page 0 the same way as after a reply.
     */
    private void showCommentInput() {
        VideoInputDialogFragment fragment =  new VideoInputDialogFragment();
        if (!(mContext instanceof AbsActivity)) {
            return;
        }
        FragmentManager fragmentManager = ((AbsActivity) mContext).getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("objectId", objectId);
        bundle.putString("objectType", "video");
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "VideoInputDialogFragment");
        fragment.setOnInputListener(new VideoInputDialogFragment.OnInputListener() {
            @Override
            public void onSuccess() {
                pageNum = 0;
                MainHttpUtil.getCommentPage(objectId, commentId, pageNum, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        if (code == 0) {
                            VideoCommentBean bean = JSON.parseObject(info, VideoCommentBean.class);
                            mCommentNum.setText(bean.getTotalElements()+" 条评论");
                            mAdapter.setNewData(bean.getContent());
                        }
                    }
                }, mTag);
            }
        });
    }

    /**
     * Clears the list at once if the adapter exists, so the previous video's comments are not
     * shown. It does not fetch; loading happens when the show animation ends.
     */
    public void setVideoInfo(String objectId, String commentId) {
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        this.objectId = objectId;
        this.commentId = commentId;
    }

    /**
     * Makes the root visible before sliding so the animation can be seen. If the animators were
     * released it still shows the root and sets isShow, but without animating.
     */
    public void showBottom() {
        if (mAnimating) {
            return;
        }
        if (mRoot != null) {
            if (mRoot.getVisibility() != View.VISIBLE) {
                mRoot.setVisibility(View.VISIBLE);
            }
        }
        if (mShowAnimator != null) {
            mShowAnimator.start();
        }
        isShow = true;
    }

    /**
     * The root is hidden only later, in onAnimationEnd. Until then the slide-out stays visible.
     */
    public void hideBottom() {
        if (mAnimating) {
            return;
        }
        if (mHideAnimator != null) {
            mHideAnimator.start();
        }
        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the backdrop or the close button hides the sheet. The input bar opens the
        // new-comment dialog only when objectId is non-empty.
        if (id == R.id.root || id == R.id.btn_close) {
            hideBottom();
        } else if (id == R.id.input) {
            if (!TextUtils.isEmpty(objectId)) {
                showCommentInput();
            }
        }
    }

    /**
     * Cancels and drops both animators. Afterwards showBottom and hideBottom skip the animation
     * because of their null checks.
     */
    @Override
    public void release() {
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
        }
        mShowAnimator = null;
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        mHideAnimator = null;
    }
}
