/*
 * Plays one live stream in an AliListPlayer drawn on a TextureView, and shows the host's avatar
 * and name. The stream comes from the LiveBean in the host activity's "live_data" intent extra.
 * initPlayer creates the player, then startPlay queues the URL and starts it; onDestroyView stops
 * and releases it. pausePlay and resumePlay keep isPause and the play icon in step. They are
 * triggered by page visibility, lifecycle, taps on the view and PauseLiveEvent posts, and
 * isOtherStop keeps an event-driven pause from being undone by onResume.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.LiveBean;
import cn.pellara.broadcast.databinding.FragmentLivingBinding;
import cn.pellara.broadcast.event.PauseLiveEvent;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.util.ImgLoadUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：直播用这个
 */
public class LiveFragment extends BaseFragment {

    FragmentLivingBinding binding;
    private AliListPlayer mListPlayer; // 列表播放器
    private boolean isPause = false; // 是否暂停了
    /**
     * Set when a PauseLiveEvent asks to pause. While it is true, onResume leaves the stream
     * paused, and only an event with isPlay true clears it.
     */
    private boolean isOtherStop; // 是否是外部停止的
    /**
     * Becomes true once the stream has been started in onViewCreated. onPauseLiveEvent ignores
     * events until then.
     */
    private boolean isInit;
    /**
     * Wraps the TextureView's SurfaceTexture. It is created when the texture becomes available and
     * released when it is destroyed.
     */
    private Surface mSurface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLivingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initPlayer must come before startPlay, because startPlay calls methods on the player
        // that initPlayer creates.
        initPlayer();
        LiveBean liveBean = getActivity().getIntent().getParcelableExtra("live_data");
        ImgLoadUtil.display(getContext(), liveBean.getHeadImg(), binding.ivHead);
        binding.userName.setText(liveBean.getUserName());
        startPlay(liveBean);
        isInit = true;
        // Registering after setup means events arrive only once the player and binding exist.
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        initIm();

    }

    public void initIm() {
        V2TIMManager.getGroupManager();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar).init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible page resumes and a hidden page pauses, so a stream swiped out of view stops
        // playing.
        if (isVisibleToUser) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    private void pausePlay() {
        // isPause also keeps onPrepared from starting playback once preparation finishes.
        isPause = true;
        binding.ivPlayIcon.setVisibility(View.VISIBLE);
        if (mListPlayer != null) {
            mListPlayer.pause();
        }
    }

    private void resumePlay() {
        isPause = false;
        binding.ivPlayIcon.setVisibility(View.GONE);
        if (mListPlayer != null) {
            mListPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause requested by PauseLiveEvent survives resume. onPause always pauses and leaves
        // isOtherStop unchanged.
        if (!isOtherStop) {
            resumePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
    }

    private void initPlayer() {
        // The player draws onto the TextureView's surface. It is attached when the surface becomes
        // available, redrawn on resize, and detached and released before the surface goes away.
        // Returning true lets the TextureView release its SurfaceTexture.
        binding.videoTextureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (mListPlayer != null) {
                    mListPlayer.setSurface(mSurface);
                    mListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                if (mListPlayer != null) {
                    mListPlayer.setSurface(null);
                }
                mSurface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });

        mListPlayer = AliPlayerFactory.createAliListPlayer(mContext);
        PlayerConfig config = mListPlayer.getConfig();
        config.mClearFrameWhenStop = true;
        mListPlayer.setConfig(config);
        mListPlayer.setLoop(true);
        // Auto play is off, so playback starts only through start(): from onPrepared when not
        // paused, from startPlay, and from resumePlay.
        mListPlayer.setAutoPlay(false);
        mListPlayer.setDefinition(VideoQuality.HD.name());
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                // If a pause came while the stream was preparing, the stream stays paused until
                // resumePlay runs.
                if (!isPause) {
                    mListPlayer.start();
                }

            }
        });


        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The loading view is hidden on the first rendered frame and also whenever
                // buffering ends.
                binding.loading.setVisibility(View.GONE);
            }
        });

        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                binding.loading.setVisibility(View.VISIBLE);
            }


            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }

            @Override
            public void onLoadingEnd() {
                binding.loading.setVisibility(View.GONE);
            }
        });

        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // An expired auth token gets an extra log line. Every error is logged and its
                // message shown as a toast.
                if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
                    Log.e("HHH", "onError: 鉴权过期");
                }
                Log.e("HHH", "onError: " + errorInfo.getMsg());
                ToastUtil.show(errorInfo.getMsg());
            }
        });

        // Tapping anywhere on the fragment's view toggles between paused and playing.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPause) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            }
        });
    }

    private void startPlay(LiveBean liveBean) {
        if (null == liveBean) {
            return;
        }
        // The URL is added to the list player under a random UUID as its key, and moveTo selects
        // it by that same key.
        String vid = UUID.randomUUID().toString();
        mListPlayer.addUrl(liveBean.getRTMPPlayURL(), vid);//直播
        Log.e("HHH", "startPlay: " + liveBean.getRTMPPlayURL());
        // isPause is cleared so that onPrepared will also start playback.
        isPause = false;
        mListPlayer.moveTo(vid);
        mListPlayer.start();
    }

    private void stopPlay() {
        // Stops the stream and detaches the player from the surface.
        mListPlayer.stop();
        mListPlayer.setSurface(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseLiveEvent(PauseLiveEvent event) {
        if (event == null) {
            return;
        }
        if (!isInit)
            return;
        // isPlay true clears isOtherStop and resumes. False sets isOtherStop and pauses, so a
        // later onResume does not restart playback.
        if (event.isPlay()) {
            isOtherStop = false;
            resumePlay();
        } else {
            isOtherStop = true;
            pausePlay();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is stopped before it is released. The subscriber is then removed so that no
        // event calls into the released player.
        stopPlay();
        mListPlayer.release();
        EventBus.getDefault().unregister(this);
    }
}
