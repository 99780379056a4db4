/*
 * Shows a vertical pager of videos that plays one item at a time through a single shared list
 * player, whose output view is moved into the page being played. Items come either from a JSON
 * list passed in the Intent or from one video fetched by id. Each item gets a random uuid, and
 * that uuid is registered with the player as the key for the item's url, which keeps adapter items
 * and player sources paired. The pager listener decides when to start, stop or move the player and
 * when to request the next server page. Pull-to-refresh replaces both the adapter data and the
 * player sources, lifecycle callbacks pause and resume playback, and EventBus events edit or
 * remove items in place.
 */
package cn.pellara.broadcast.ui.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.VideoAdapter;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.event.VideoDeleteEvent;
import cn.pellara.broadcast.event.VideoPermissionEvent;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.view.OnVideoControllerListener;
import cn.pellara.broadcast.view.VideoCommentView;
import cn.pellara.broadcast.view.dialog.ShareBottomSheet;
import cn.pellara.broadcast.view.dialog.VideoInputDialogFragment;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.util.NullUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.LoadingView;
import com.talrolix.commonlib.widget.PagerLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends AbsActivity {
    private ImageView mPlayIcon;
    /**
     * One player for every page; each source is added with addUrl and selected later by the item's
     * uuid, or by moving to the next or previous source.
     */
    private AliListPlayer mListPlayer;
    private VideoAdapter mAdapter;
    /**
     * Lives inside mPlayerViewContainer; mSurface is created when its texture becomes available
     * and released when that texture is destroyed.
     */
    private TextureView mTextureView;
    private Surface mSurface;
    private RecyclerView mRecyclerView;
    /**
     * Inflated once in initPlayer and re-parented into the player_view FrameLayout of whichever
     * page startPlay is given, so only one page shows video at a time.
     */
    private View mPlayerViewContainer;
    private PagerLayoutManager pagerLayoutManager;
    /**
     * More data is requested when fewer than this many items remain from the current position
     * onward; with 10 items and position 6, 10 - 6 = 4 < 5, so loadMore runs.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 5;
    /**
     * Adapter position of the page now playing; startPlay reads it before it is updated, to choose
     * between moveToNext, moveToPrev and moveTo.
     */
    private int mCurrentPosition;
    private FrameLayout playerView;
    private LoadingView loading;
    /**
     * Position last stopped by onPageRelease, or -1; lets onPageSelected restart a page that was
     * released and then selected again.
     */
    private int mLastStopPosition = -1;
    /**
     * Read by onPrepared to decide whether to start a prepared source, and by the tap handler to
     * toggle between pause and resume.
     */
    private boolean isPause = false;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Only appears in log output; nothing here assigns it.
     */
    private int index = -1;
    private int position;
    private LinearLayout linearComment;
    private VideoCommentView mVideoCommentView;
    /**
     * Server page index: refresh resets it to 0, and loadMore increments it before the request and
     * decrements it again if the request fails.
     */
    private int page;
    private List<MyVideoBean.ContentBean> list = new ArrayList<>();
    /**
     * Set before each loadMore call and cleared in every response or error callback, so the pager
     * cannot start a second page request while one is pending.
     */
    private boolean isLoadingData;
    /**
     * Becomes true only when loadMore receives an empty page; every other response or error resets
     * it to false.
     */
    private boolean isEnd;

    private String userId;
    private String listType;
    /**
     * @param context
     * @param userId    用户id
     * @param json      视频列表json
     * @param listType  视频列表类型
     */
    public static void forward(Context context,String userId, String json, String listType) {
        // Passes the whole list as JSON; main parses it synchronously into list.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("listType",listType);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }


    /**
     * @param context
     * @param userId    用户id
     * @param videoId   视频id
     */
    public static void forward(Context context,String userId,  String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("userId",userId);
        // The single-video entry fixes listType to "myself", and main fetches the item by videoId.
        intent.putExtra("listType","myself");
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void main() {
        super.main();
        // Views must be bound before the player and adapter setup below, which use mRecyclerView
        // and refreshlayout.
        initView();

        userId = getIntent().getStringExtra("userId");
        listType = getIntent().getStringExtra("listType");
        String videoId = getIntent().getStringExtra("videoId");
        // With a videoId, the list is still empty when loadData runs at the end of main, so
        // nothing is registered then; the callback later clears the list, adds the fetched bean
        // and calls loadData again to register its url and show it.
        if(!TextUtils.isEmpty(videoId)){
            MainHttpUtil.getVideo(videoId, new HttpCallbackV2<MyVideoBean.ContentBean>() {
                @Override
                public void onSuccess(String ret, MyVideoBean.ContentBean bean) {
                    list.clear();
                    list.add(bean);
                    loadData();
                }
            },mTag);

        }else{
            // In the JSON path, list is filled before loadData runs, so every item gets a uuid and
            // a player source on the first pass.
            list = JSON.parseArray(getIntent().getStringExtra("json"),MyVideoBean.ContentBean.class);
        }

        // The player must exist before loadData, because loadData calls mListPlayer.addUrl for
        // every item.
        initPlayer();
        mAdapter = new VideoAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setViewPagerLayoutManager();
        setRefreshEvent();
        // Head, comment and share clicks act on the tapped item; like clicks are ignored here.
        mAdapter.setOnVideoControllerListener(new OnVideoControllerListener() {
            @Override
            public void onHeadClick(MyVideoBean.ContentBean contentBean) {
                UserDetailActivity.forward(mContext,contentBean.getUserId());
            }


            @Override
            public void onLikeClick(MyVideoBean.ContentBean contentBean) {

            }

            @Override
            public void onCommentClick(MyVideoBean.ContentBean contentBean) {
                openCommentWindow(contentBean.getId(),"");
            }

            @Override
            public void onShareClick(MyVideoBean.ContentBean contentBean) {
                ShareBottomSheet.newInstance(contentBean)
                        .show(VideoDetailActivity.this);
            }
        });

        // Registers the initial items with the player and hands them to the adapter; playback
        // itself starts from the pager's onInitComplete.
        loadData();
    }

    private void initView() {
        loading = findViewById(R.id.loading);
        refreshlayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView =findViewById(R.id.mRecyclerView);
        linearComment = findViewById(R.id.linear_comment);
        linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mCurrentPosition when the bar is tapped, so the input targets the page
                // that is playing, not the one that was playing when the listener was set.
                MyVideoBean.ContentBean contentBean = mAdapter.getItem(mCurrentPosition);
                if(contentBean!=null){
                    showCommentInput(contentBean.getId());
                }
            }
        });

    }





    /**
     * Opens the input dialog with type 1 and the video as the object; nothing is shown unless
     * mContext is an AbsActivity, and the success callback does nothing.
     */
    private void showCommentInput(String videoId) {
        VideoInputDialogFragment inputDialog = new VideoInputDialogFragment();
        if(mContext instanceof AbsActivity){
            FragmentManager manager = ((AbsActivity)mContext).getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putInt("type",1);
            args.putString("objectId",videoId);
            args.putString("objectType","video");
            inputDialog.setArguments(args);
            inputDialog.show(manager, "VideoInputDialogFragment");
            inputDialog.setOnInputListener(new VideoInputDialogFragment.OnInputListener() {
                @Override
                public void onSuccess() {

                }
            });

        }
    }

    /**
     * 打开评论列表
     */
    public void openCommentWindow(String videoId,String from) {
        // The comment panel is created once and attached to the window's content root; later calls
        // reuse it and only change the video it shows.
        if (mVideoCommentView == null) {
            if(mContext instanceof AbsActivity){
                ViewGroup vg = ((AbsActivity)mContext).findViewById(android.R.id.content);
                mVideoCommentView = new VideoCommentView(mContext,vg);
                mVideoCommentView.addToParent();
            }
        }
        if (mVideoCommentView != null) {
            mVideoCommentView.setVideoInfo(videoId,from);
            mVideoCommentView.showBottom();
        }
    }


    private void loadData(){
        // A fresh uuid per item keeps player sources distinct even if the same url appears twice;
        // sources are added in list order, so the player's order follows the adapter's order.
        for (MyVideoBean.ContentBean contentBean:list) {
            String uuid = UUID.randomUUID().toString();
            contentBean.setUuid(uuid);
            mListPlayer.addUrl(contentBean.getVideoUrl(),uuid);
        }
        mAdapter.setNewData(list);
    }

    /**
     * 暂停
     */
    private void pausePlay() {
        // Setting isPause first also stops a source that is still preparing from being started by
        // onPrepared.
        isPause = true;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
        }
        if (mListPlayer != null) {
            mListPlayer.pause();
        }
        Log.e("HHH", "pausePlay: 暂停播放？"+index);
    }

    /**
     * 播放
     */
    private void resumePlay() {
        Log.e("HHH", "resumePlay: 开始播放？"+index);
        // Clearing isPause lets a source that finishes preparing later start by itself in
        // onPrepared.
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
        resumePlay();
    }


    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Inflated with no parent; startPlay attaches it to a page before the TextureView can
        // produce a surface.
        mPlayerViewContainer = View.inflate(this, R.layout.layout_player_view, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player is created after this listener is set, so the null check covers a
                // texture that becomes ready first; redraw repaints the current frame on the new
                // surface.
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
                // Returning true lets the TextureView release the SurfaceTexture itself; the
                // Surface made for it is released above.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        mListPlayer = AliPlayerFactory.createAliListPlayer(mContext);
        PlayerConfig config = mListPlayer.getConfig();
        // Clearing the frame on stop keeps the last picture of one video from showing when the
        // view is moved to another page.
        config.mClearFrameWhenStop = true;
        mListPlayer.setConfig(config);
        mListPlayer.setLoop(true);
        // With autoplay off, starting happens only in onPrepared and depends on isPause.
        mListPlayer.setAutoPlay(false);//设置是否自动播放
        mListPlayer.setDefinition(VideoQuality.HD.name());


        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //缩放模式
                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                // A pause from a tap or from onPause while the source was preparing is kept: the
                // source is prepared but not started.
                if (!isPause) {
                    mListPlayer.start();
                }
            }
        });

        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //视频开始渲染，这里表示引导图移除，开始播放视频
                BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    holder.getView(R.id.img_thumb).setVisibility(View.GONE);
                }
                // The first rendered frame also ends any buffering indicator that is still
                // showing.
                if(loading!=null){
                    loading.setVisibility(View.GONE);
                }
            }
        });


        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if(loading!=null){
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                if(loading!=null){
                    loading.setVisibility(View.GONE);
                }
            }
        });


        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                //播放错误回调
                if(errorInfo.getCode()==ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED){
                    // 鉴权过期
                    Log.e("HHH", "onError: 鉴权过期");
                }
                Log.e("HHH", "onError: "+errorInfo.getMsg());
                // Every playback error is logged and shown as a toast; nothing here retries or
                // skips the source.
                ToastUtil.show(errorInfo.getMsg());
            }
        });


        //切换播放状态
        mPlayerViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video toggles between pause and resume, following isPause.
                if (isPause) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            }
        });

    }


    /**
     * 设置ViewPagerLayoutManager
     */
    private void setViewPagerLayoutManager() {
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Up to 50 recycled holders of view type 0 are kept, so fast paging can reuse views
        // instead of inflating them again.
        pool.setMaxRecycledViews(0, 50);
        mRecyclerView.setRecycledViewPool(pool);
        pagerLayoutManager = new PagerLayoutManager(this);
        mRecyclerView.setLayoutManager(pagerLayoutManager);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e("HHH", "onInitComplete mCurrentPosition= " + mCurrentPosition);
                // Runs on the first layout: the first visible item becomes current, unless none is
                // visible, in which case the old value is kept.
                int firstVisiblePosition = pagerLayoutManager.findFirstVisibleItemPosition();
                if (firstVisiblePosition != -1) {
                    mCurrentPosition = firstVisiblePosition;
                }
                // 剩余视频数量少于预加载数量时，加载更多
                if (mAdapter.getItemCount() - firstVisiblePosition < DEFAULT_PRELOAD_NUMBER) {
                    if (!isLoadingData && !isEnd) {
                        isLoadingData = true;
                        loadMore();
                    }
                }

                // Here the requested position equals mCurrentPosition, so startPlay's difference
                // is 0 and it selects the source with moveTo by uuid.
                startPlay(mCurrentPosition);
                mLastStopPosition = -1;
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("HHH", "onPageRelease mCurrentPosition= " + position + isNext);
                // Only the page that is playing gets stopped; it is marked in mLastStopPosition
                // and gets its thumbnail back.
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

                // A page settling back into place after a partial swipe is ignored while it is
                // still playing, but is started again if onPageRelease stopped it
                // (mLastStopPosition equals it).
                if (mCurrentPosition == position) {
                    if (mLastStopPosition != position) {
                        return;
                    }
                }
                int itemCount = mAdapter.getItemCount();
                if (itemCount - position < DEFAULT_PRELOAD_NUMBER) {
                    if (!isLoadingData && !isEnd) {
                        isLoadingData = true;
                        loadMore();
                    }
                }

                // The toast appears only once loadMore has seen an empty page and the last item is
                // selected.
                if(itemCount ==position+1&&isEnd){
                    ToastUtil.show("已经是最后一个视频了");
                }


                // startPlay runs before mCurrentPosition is updated because it needs the old
                // value; from 3 to 4 the difference is 1, so it calls moveToNext.
                startPlay(position);
                mCurrentPosition = position;


            }

        });

    }


    /**
     * 开始播放
     */
    private void startPlay(int postion) {
        if(postion<0||postion>mAdapter.getItemCount()){
            return;
        }
        MyVideoBean.ContentBean contentBean = mAdapter.getItem(postion);
        // Returns without playing when the adapter has no item at this position.
        if(contentBean==null){
            return;
        }
        Log.e("HHH", "startPlay: " + contentBean.getVideoUrl());
        // Cleared before the holder check, so the state is "playing" even if no view is bound for
        // this position yet.
        isPause = false;
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(postion);
        // If the page's view is not laid out yet, nothing is attached or moved; onInitComplete or
        // a later selection starts it.
        if (holder == null) {
            return;
        }
        mPlayIcon = holder.getView(R.id.iv_play_icon);
        playerView = holder.getView(R.id.player_view);
        mPlayIcon.setVisibility(View.GONE);
        //添加到播放布局
        ViewParent parent = mPlayerViewContainer.getParent();
        // A view can have only one parent, so the container is detached from the previous page
        // before being added here; addView would throw otherwise.
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(mPlayerViewContainer);
        }

        // Index 0 places the video beneath the page's other children, such as the thumbnail and
        // play icon.
        playerView.addView(mPlayerViewContainer, 0);
        //播放器
        if (postion - mCurrentPosition == 1) {
            mListPlayer.moveToNext();
        } else if (postion - mCurrentPosition == -1) {
            mListPlayer.moveToPrev();
        }else{
            mListPlayer.moveTo(contentBean.getUuid());
        }



    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        //移除播放布局
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }
        //停止播放
        mListPlayer.stop();
        // The player drops its surface reference, so it no longer draws to a surface that is
        // ending with the detached view.
        mListPlayer.setSurface(null);
    }





    /**
     * 设置刷新相关
     */
    private void setRefreshEvent() {
        refreshlayout.setColorSchemeResources(R.color.colorAccent);

        //刷新
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载视频相关数据
                page = 0;
                MainHttpUtil.getVideoList(userId,listType,page, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        refreshlayout.setRefreshing(false);
                        isLoadingData = false;
                        isEnd = false;

                        if (code == 0) {
                            MyVideoBean myVideoBean = JSON.parseObject(info, MyVideoBean.class);
                            // Old sources are cleared before the new ones are added, so no stale
                            // uuids stay in the player after the adapter data is replaced.
                            mListPlayer.clear();
                            for (MyVideoBean.ContentBean bean : myVideoBean.getContent()) {
                                String uuid = UUID.randomUUID().toString();
                                bean.setUuid(uuid);
                                mListPlayer.addUrl(bean.getVideoUrl(),uuid);
                            }
                            mAdapter.setNewData(myVideoBean.getContent());
                        } else {
                            // On a non-zero code, the current items and player sources are kept
                            // and only the message is shown.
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
                },mTag);
            }
        });
    }

    private void loadMore() {
        // Incremented before the request and undone on failure; if page 2 fails, page returns to 1
        // and the next call asks for 2 again.
        page++;
        MainHttpUtil.getVideoList(userId,listType,page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                refreshlayout.setRefreshing(false);
                isLoadingData = false;
                isEnd=false;

                if (code == 0) {
                    MyVideoBean myVideoBean = JSON.parseObject(info,MyVideoBean.class);
                    // New sources are appended to the player in the same order that addData
                    // appends the items, so positions and sources stay aligned.
                    for (MyVideoBean.ContentBean bean:myVideoBean.getContent()) {
                        String uuid = UUID.randomUUID().toString();
                        bean.setUuid(uuid);
                        mListPlayer.addUrl(bean.getVideoUrl(),uuid);
                    }
                    mAdapter.addData(myVideoBean.getContent());
                    // An empty page marks the end; isEnd then blocks further loadMore calls from
                    // both pager callbacks until a refresh.
                    if(NullUtil.isEmptyList(myVideoBean.getContent())){
                        isEnd = true;
                        mAdapter.loadMoreEnd();
                    }else{
                        mAdapter.loadMoreComplete();
                    }

                }else{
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
                isEnd=false;
                mAdapter.loadMoreFail();
                page--;
            }
        },mTag);
    }


    @Override
    public void onBackPressed() {
        // Back closes an open comment panel first and leaves the screen only when none is shown.
        if(mVideoCommentView!=null&&mVideoCommentView.isShow()){
            mVideoCommentView.hideBottom();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is paused before the player is released, and the EventBus subscription
        // registered in onCreate is removed here.
        pausePlay();
        mListPlayer.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPermissionChanged(VideoPermissionEvent e){
        // Every item whose id matches gets the new permission value, then all rows are rebound.
        for (int i = 0; i <mAdapter.getData().size() ; i++) {
            MyVideoBean.ContentBean bean = mAdapter.getData().get(i);
            if(bean.getId().equals(e.getVideoId())){
                bean.setVideoAdministration(e.getPermission());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDelete(VideoDeleteEvent e){
        // Every matching item is removed, not only the first one; the bean read before removal
        // supplies the uuid of its player source.
        for (int i = 0; i <mAdapter.getData().size() ; i++) {
            MyVideoBean.ContentBean bean = mAdapter.getData().get(i);
            // The player's source goes with the item, and the index steps back so the item that
            // moves into place is checked too.
            if(bean.getId().equals(e.getVideoId())){
                mAdapter.remove(i);
                mListPlayer.removeSource(bean.getUuid());
                i--;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
