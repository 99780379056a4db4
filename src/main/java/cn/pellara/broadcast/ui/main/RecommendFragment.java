/*
 * Shows a vertically paged feed of videos, either the recommended or the followed list depending
 * on the "index" argument, and plays the page in view with one shared list player. The player
 * draws into a single TextureView container that is moved into the player_view of whichever item
 * the pager selects. Each fetched item gets a random UUID that keys it in both the adapter and the
 * player, so moveTo, moveToNext, moveToPrev and removeSource can find its source. Lists come from
 * MainHttpUtil.getVideoList on first load, pull-to-refresh and load-more. Visibility hints,
 * lifecycle callbacks, taps and PauseVideoEvent all go through pausePlay and resumePlay, which
 * share the isPause flag that onPrepared reads before starting.
 */
package cn.pellara.broadcast.ui.main;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.VideoAdapter;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.event.PauseVideoEvent;
import cn.pellara.broadcast.event.VideoDeleteEvent;
import cn.pellara.broadcast.event.VideoPermissionEvent;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.view.OnVideoControllerListener;
import cn.pellara.broadcast.view.VideoCommentView;
import cn.pellara.broadcast.view.dialog.ShareBottomSheet;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.NullUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.LoadingView;
import com.talrolix.commonlib.widget.PagerLayoutManager;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐 关注
 */

public class RecommendFragment extends BaseFragment {


    /**
     * Read by onPrepared to decide whether a freshly prepared video may start; pausePlay sets it,
     * and resumePlay and startPlay clear it.
     */
    private boolean isPause = false; //是否暂停播放
    /**
     * Set only by PauseVideoEvent; while true, onResume does not restart playback.
     */
    private boolean isOtherStop = false; //是否别的ui触发的暂停

    /**
     * One inflated view holding the TextureView, reattached into the current item's player_view;
     * tapping it toggles pause.
     */
    private View mPlayerViewContainer;
    private AliListPlayer mListPlayer;
    private TextureView mTextureView;
    private RecyclerView mRecyclerView; //视频列表 控件
    private PagerLayoutManager pagerLayoutManager;
    /**
     * startPlay compares the new position with this value before onPageSelected updates it, to
     * choose moveToNext, moveToPrev or moveTo. onRenderingStart uses it to find the item whose
     * thumbnail to hide.
     */
    private int mCurrentPosition; //视频列表 视频播放到了第几个 下标
    /**
     * Set by onPageRelease when the current page is released, so a later selection of that same
     * position plays it again instead of being skipped; -1 means no such page.
     */
    private int mLastStopPosition = -1;
    /**
     * Icon of the item most recently started by startPlay; pausePlay and resumePlay show or hide
     * this one.
     */
    private ImageView mPlayIcon; //播放按钮
    private SwipeRefreshLayout refreshlayout;
    private VideoAdapter mAdapter;
    private LoadingView loading;
    private FrameLayout playerView;
    /**
     * Zero-based page of the feed; reset to 0 by the first load and by refresh, raised by loadMore
     * and stepped back when that load fails.
     */
    private int page;
    /**
     * Only a load-more that returns an empty list sets this; every other response clears it.
     */
    private boolean isEnd; // 不能再往下拉数据了
    /**
     * Guards loadMore against overlapping requests; setRefreshEvent sets it to true, so no
     * load-more runs until a first load or refresh response clears it.
     */
    private boolean isLoadingData; // 正在刷新数据
    private VideoCommentView mVideoCommentView;
    private Surface mSurface;
    /**
     * True from the end of onViewCreated until onDestroyView; loadData and PauseVideoEvent do
     * nothing while false.
     */
    private boolean isInit;
    /**
     * Makes the first load happen once per view, whether onViewCreated or setUserVisibleHint
     * reaches loadData first.
     */
    private boolean isLoadData = false;
    /**
     * Chosen from index in onViewCreated and sent with every list request.
     */
    private String listType; //推荐 home   关注 attention

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the child views are looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initPlayer();

        // An index of 2 selects the recommended feed and 1 the followed feed; "position" is the
        // page to jump to once the first list arrives.
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("index");
            if (index == 2) {
                listType = "home";
            } else if (index == 1) {
                listType = "attention";
            }
            initialPosition = arguments.getInt("position");
        }


        // The adapter must be set before the pager callbacks are installed, because they read its
        // item count.
        mAdapter = new VideoAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setViewPagerLayoutManager();

        // This also marks a load as in progress, which holds off load-more until the first
        // response.
        setRefreshEvent();

        // Item taps open the author's page, the shared comment view or the share sheet for that
        // item.
        mAdapter.setOnVideoControllerListener(new OnVideoControllerListener() {
            @Override
            public void onHeadClick(MyVideoBean.ContentBean bean) {
                UserDetailActivity.forward(mContext, bean.getUserId());
            }

            @Override
            public void onCommentClick(MyVideoBean.ContentBean bean) {
                openCommentWindow(bean.getId(), "");
            }

            @Override
            public void onShareClick(MyVideoBean.ContentBean bean) {
                ShareBottomSheet.newInstance(bean).show(getActivity());
            }

            @Override
            public void onLikeClick(MyVideoBean.ContentBean bean) {

            }
        });
        // isInit has to be true before loadData runs, since loadData returns without a request
        // while it is false.
        isInit = true;//初始化完成
        EventBus.getDefault().register(this);

        loadData();
    }

    /**
     * Builds the comment view once, on the activity's content root, and only when the host is an
     * AbsActivity; later calls reuse it and only change the video and reply target. With any other
     * host the call shows nothing.
     */
    public void openCommentWindow(String id, String toId) {
        if (mVideoCommentView == null && mContext instanceof AbsActivity) {
            ViewGroup rootView = ((AbsActivity) mContext).findViewById(android.R.id.content);
            mVideoCommentView = new VideoCommentView(mContext, rootView);
            mVideoCommentView.addToParent();
        }
        if (mVideoCommentView != null) {
            mVideoCommentView.setVideoInfo(id, toId);
            mVideoCommentView.showBottom();
        }
    }


    /**
     * Can be called before the view exists; then the player and icon are still null and are
     * skipped, and loadData does nothing because isInit is false. Calling loadData here starts the
     * first load when the page becomes visible after its view was built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("HHH", "setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            resumePlay();
        } else {
            pausePlay();
        }
        loadData();
    }

    /**
     * The followed feed needs a login: without one the spinner is hidden and nothing is requested.
     * Otherwise page 0 is requested once, only while visible and initialized; isLoadData is set
     * before the request, so further calls while it is in flight do nothing.
     */
    private void loadData() {
        if (index == 1) {
            if (!CommonAppConfig.getInstance().isLogin()) {
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                return;
            }
        }
        if (getUserVisibleHint() && isInit && !isLoadData) {
            isLoadData = true;
            page = 0;
            MainHttpUtil.getVideoList(CommonAppConfig.getInstance().getUid(), listType, page, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    isLoadingData = false;
                    isEnd = false;
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    if (code == 0) {
                        MyVideoBean myVideoBean = JSON.parseObject(info, MyVideoBean.class);
                        List<MyVideoBean.ContentBean> list = myVideoBean.getContent();
                        // Every item gets a UUID and its URL is added to the player before the
                        // adapter sees the list, so any position the pager selects already has a
                        // source in the player.
                        for (MyVideoBean.ContentBean bean : list) {
                            bean.setUuid(UUID.randomUUID().toString());
                            mListPlayer.addUrl(bean.getVideoUrl(), bean.getUuid());
                        }
                        mAdapter.setNewData(list);
                        // An initial position of 0 needs no jump; otherwise that item is scrolled
                        // to the top with offset 0, and only when the layout manager is a
                        // LinearLayoutManager.
                        if (initialPosition != 0) {
                            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).
                                        scrollToPositionWithOffset(initialPosition, 0);//我们在这里跳到你设置的具体位置 上下可自己调整
                            }
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    isLoadingData = false;
                    isEnd = false;
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                }
            }, mTag);
        }
    }

    /**
     * -1 until the arguments are read; also compared with PauseVideoEvent.getType to decide
     * whether an event applies here.
     */
    private int index = -1;

    /**
     * 暂停播放
     */
    private void pausePlay() {
        // Setting the flag first also stops a prepare that finishes later from starting playback.
        isPause = true;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
        }
        if (mListPlayer != null) {
            mListPlayer.pause();
        }
        Log.e("HHH", "pausePlay: 暂停播放？" + index);
    }

    /**
     * 开始播放
     */
    private void resumePlay() {
        Log.e("HHH", "resumePlay: 开始播放？" + index);
        // If the player is still preparing, onPrepared starts it later, because isPause is now
        // false.
        isPause = false;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.GONE);
        }
        if (mListPlayer != null) {
            mListPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause requested by another screen through PauseVideoEvent survives onResume until an
        // event with isPlay clears it. A page of the pager that is not the visible one stays paused.
        if (!isOtherStop && getUserVisibleHint()) {
            // Runs only for the page in view, and not while another screen's pause is in force.
            resumePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isOtherStop is left as it is, so onResume still knows whether another screen asked for
        // the pause.
        pausePlay();
    }

    /**
     * Returns false when the back press was used to hide an open comment view, and true when the
     * host should handle it.
     */
    public boolean onBackPressed() {
        if (mVideoCommentView != null && mVideoCommentView.isShow()) {
            mVideoCommentView.hideBottom();
            return false;
        }
        return true;
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // 初始化播放区域
        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        // Player and TextureView are tied together only through these callbacks: a new texture
        // gives the player a new Surface, and a destroyed one takes it away.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The Surface wraps the new texture; redraw shows the current frame at once
                // instead of waiting for the next one.
                mSurface = new Surface(surface);
                if (mListPlayer != null) {
                    mListPlayer.setSurface(mSurface);
                    mListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mListPlayer != null) {
                    mListPlayer.setSurface(null);
                }
                mSurface.release();
                // Returning true lets the texture be released. The player's surface is cleared
                // first so it no longer draws into it, and the Surface made for it is released.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // 创建播放器
        mListPlayer = AliPlayerFactory.createAliListPlayer(mContext);

        // Clearing the frame on stop keeps the last picture of a stopped video from showing when
        // the container moves to another item. Auto-play is off so that onPrepared, checking
        // isPause, decides when playback starts; looping replays each video without user action.
        PlayerConfig playerConfig = mListPlayer.getConfig();

        playerConfig.mClearFrameWhenStop = true;
        mListPlayer.setConfig(playerConfig);
        mListPlayer.setLoop(true);
        mListPlayer.setAutoPlay(false);

        //设置默认清晰度
        mListPlayer.setDefinition(VideoQuality.HD.name());
        //监听
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Aspect fill scales the video to cover the whole view, cropping what does not
                // fit.
                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                if (!isPause) {
                    mListPlayer.start();
                }
            }
        });
        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The thumbnail covers the item until the first frame is drawn; onPageRelease
                // shows it again when the page is left.
                BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    holder.getView(R.id.img_thumb).setVisibility(View.GONE);
                }
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
        });
        // The spinner follows buffering: shown when loading begins, hidden when it ends.
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (loading != null) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {

            }

            @Override
            public void onLoadingEnd() {
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
        });
        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // A token-expired error is logged on its own; every error's message is then logged
                // and shown as a toast.
                if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
                    Log.e("HHH", "onError: 鉴权过期");
                }
                Log.e("HHH", "onError: " + errorInfo.getMsg());
                ToastUtil.show(errorInfo.getMsg());
            }
        });
        //设置view点击
        mPlayerViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video toggles between pause and play.
                if (isPause) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            }
        });
    }

    private void setViewPagerLayoutManager() {
        // Up to 50 recycled views of view type 0 are kept in a private pool, and the size is fixed
        // because item size does not depend on content.
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 50);
        mRecyclerView.setRecycledViewPool(viewPool);
        pagerLayoutManager = new PagerLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(pagerLayoutManager);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //初始化完成，调用播放第一个视频
                Log.e("HHH", "onInitComplete mCurrentPosition= " + mCurrentPosition);
                // After the first layout the first visible item becomes current; if none is
                // visible (-1) the previous current position is kept.
                int firstVisible = pagerLayoutManager.findFirstVisibleItemPosition();
                if (firstVisible != -1) {
                    mCurrentPosition = firstVisible;
                }
                // Fewer than five items left from the first visible one triggers the next page;
                // for example with 3 items and item 0 visible, 3 - 0 = 3 starts a load.
                if (mAdapter.getItemCount() - firstVisible < 5 && !isLoadingData && !isEnd) {
                    isLoadingData = true;
                    loadMore();
                }
                // Here position and mCurrentPosition are equal, so startPlay moves the player to
                // the item by its UUID.
                startPlay(mCurrentPosition);

                mLastStopPosition = -1;
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("HHH", "onPageRelease mCurrentPosition= " + position + isNext);
                // Only releasing the page that is playing matters: playback stops, the container
                // is detached, the thumbnail returns and the play icon is hidden.
                if (mCurrentPosition == position) {
                    mLastStopPosition = position;
                    stopPlay();
                    BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        holder.getView(R.id.img_thumb).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_play_icon).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("HHH", "onPageSelected mCurrentPosition= " + position + isBottom);
                // A repeated selection of the playing page is ignored, unless onPageRelease
                // stopped it in between; for example after release of page 4, selecting 4 again
                // plays it.
                if (mCurrentPosition == position && mLastStopPosition != position) {
                    return;
                }

                int count = mAdapter.getItemCount();
                // Example: with 10 items, selecting position 6 leaves 10 - 6 = 4, which is under
                // five, so the next page is requested unless one is already loading or the end was
                // reached.
                if (count - position < 5 && !isLoadingData && !isEnd) {
                    isLoadingData = true;
                    loadMore();
                }
                // Only after an empty load-more has set isEnd does reaching the last item show the
                // "last video" toast.
                if (count == position + 1 && isEnd) {
                    ToastUtil.show("已经是最后一个视频了");
                }

                // startPlay runs before mCurrentPosition is updated so it can see the step: from 3
                // to 4 is +1 and uses moveToNext, from 3 to 1 uses moveTo with the item's UUID.
                startPlay(position);
                mCurrentPosition = position;
            }
        });

    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        // Positions below 0 are rejected here; an index the adapter cannot serve gives a null
        // item, which also ends the call.
        if (position < 0 || position > mAdapter.getItemCount()) {
            return;
        }
        final MyVideoBean.ContentBean videoBean = mAdapter.getItem(position);
        if (videoBean == null) return;
        Log.e("HHH", "startPlay: " + videoBean.getVideoUrl());
        // The flag is cleared before the holder lookup, so it is cleared even when the holder is
        // not found.
        isPause = false;
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        // With no holder laid out for this position yet, the player is not moved and nothing
        // plays.
        if (holder == null) {
            return;
        }
        mPlayIcon = holder.getView(R.id.iv_play_icon);

        playerView = holder.getView(R.id.player_view);
        mPlayIcon.setVisibility(View.GONE);
        //播放器父布局是否有同胞节点，将起移除，添加到需要播放的view里
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mPlayerViewContainer);
        }


        // Index 0 puts the player below the other children of player_view.
        playerView.addView(mPlayerViewContainer, 0);

        // Moving by one step uses the player's own list order, which matches the adapter because
        // URLs are added in the same order as items.
        if (position - mCurrentPosition == 1) {
            mListPlayer.moveToNext();
        } else if (position - mCurrentPosition == -1) {
            mListPlayer.moveToPrev();
        } else {
            mListPlayer.moveTo(videoBean.getUuid());
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        //将播放器从父布局中移除
        ViewParent parent = mPlayerViewContainer.getParent();
        // Detaching the container detaches its TextureView, whose texture is destroyed; when it is
        // added to another item a new texture arrives and onSurfaceTextureAvailable gives the
        // player a new Surface.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }

        // After stop the player has no surface to draw into until a new one is set.
        mListPlayer.stop();
        // 将surface从view中移除
        mListPlayer.setSurface(null);
    }

    /**
     * Read from the "position" argument; 0 means no jump after the first load.
     */
    private int initialPosition;//第一个页面进来位置

    private void setRefreshEvent() {
        // Holds off load-more until the first load or a refresh returns.
        isLoadingData = true;
        refreshlayout.setColorSchemeResources(R.color.colorAccent);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always requests page 0 and replaces the whole list.
                page = 0;
                MainHttpUtil.getVideoList(CommonAppConfig.getInstance().getUid(), listType, page, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        refreshlayout.setRefreshing(false);
                        isLoadingData = false;
                        isEnd = false;
                        if (code == 0) {
                            MyVideoBean myVideoBean = JSON.parseObject(info, MyVideoBean.class);
                            List<MyVideoBean.ContentBean> list = myVideoBean.getContent();
                            // The player's sources are cleared first so they match the new adapter
                            // list; the old UUIDs no longer exist in either.
                            mListPlayer.clear();
                            for (MyVideoBean.ContentBean bean : list) {
                                bean.setUuid(UUID.randomUUID().toString());
                                mListPlayer.addUrl(bean.getVideoUrl(), bean.getUuid());
                            }
                            mAdapter.setNewData(list);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        refreshlayout.setRefreshing(false);
                        isLoadingData = false;
                        isEnd = false;
                    }
                }, mTag);

            }
        });

    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is raised before the request and lowered again on a failure code or error, so
        // the next attempt asks for the same page.
        page++;
        MainHttpUtil.getVideoList(CommonAppConfig.getInstance().getUid(), listType, page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // Appended items get UUIDs and player sources in the same order as the adapter,
                // keeping moveToNext and moveToPrev in step with the list.
                refreshlayout.setRefreshing(false);
                isLoadingData = false;
                isEnd = false;
                if (code == 0) {
                    MyVideoBean myVideoBean = JSON.parseObject(info, MyVideoBean.class);
                    List<MyVideoBean.ContentBean> list = myVideoBean.getContent();
                    for (MyVideoBean.ContentBean bean : list) {
                        bean.setUuid(UUID.randomUUID().toString());
                        mListPlayer.addUrl(bean.getVideoUrl(), bean.getUuid());
                    }
                    mAdapter.addData(list);
                    // An empty page sets isEnd, which stops the pager from asking for more until a
                    // refresh or first load clears it.
                    if (NullUtil.isEmptyList(list)) {
                        isEnd = true;
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    ToastUtil.show(msg);
                    mAdapter.loadMoreFail();
                    page--;
                }
            }

            @Override
            public void onError() {
                super.onError();
                refreshlayout.setRefreshing(false);
                isLoadingData = false;
                isEnd = false;
                mAdapter.loadMoreFail();
                page--;
            }
        }, mTag);
    }

    private void initView(View view) {
        // These views must be found before setRefreshEvent and the load callbacks use them.
        loading = view.findViewById(R.id.loading);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        mRecyclerView = view.findViewById(R.id.recyclerview);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseVideoEvent(PauseVideoEvent event) {
        // Ignored until the view is built and the first load has started; only events whose type
        // equals this page's index apply.
        if (event == null || !isInit || !isLoadData) return;
        if (event.getType() == index) {
            // A play event clears isOtherStop and resumes; a pause event sets it, so onResume will
            // not undo the pause.
            if (event.isPlay()) {
                isOtherStop = false;
                resumePlay();
            } else {
                isOtherStop = true;
                pausePlay();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback stops and the player is released before the view goes away; a new view makes
        // its own player and loads its list again. Unregistering pairs with the register call in
        // onViewCreated.
        stopPlay();
        mListPlayer.release();
        isInit = false;
        isLoadData = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 视频状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPermissionChanged(VideoPermissionEvent event) {
        // Every item with a matching id gets the new permission value, then the whole list is
        // redrawn; the player's sources are not touched.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MyVideoBean.ContentBean bean = mAdapter.getData().get(i);
            if (bean.getId().equals(event.getVideoId())) {
                bean.setVideoAdministration((event.getPermission()));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 视频删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDelete(VideoDeleteEvent event) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MyVideoBean.ContentBean bean = mAdapter.getData().get(i);
            // Matching items are removed from the adapter and from the player's sources, and the
            // index steps back so the item that moves into place is checked too. The whole list is
            // then redrawn.
            if (bean.getId().equals(event.getVideoId())) {
                mAdapter.remove(i);
                mListPlayer.removeSource(bean.getUuid());
                // Example: with ids a, b, b, c and b deleted, i = 1 removes the first b, steps
                // back to 1, and the second b now at 1 is removed too, leaving a, c.
                i--;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
