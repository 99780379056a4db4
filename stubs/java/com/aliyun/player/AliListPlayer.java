// Plain stand-in for the Aliyun list player (com.aliyun.player.AliListPlayer), a native renderer
// that cannot run here. It keeps the source list (url + uid), the current item, surface, config,
// loop/autoplay settings and a playback state, and reports to the listeners on the main thread in
// the order a player would: moveTo* prepares the item (onPrepared, or onError for an item without a
// URL), start() on a prepared item plays it (onRenderingStart the first time). Nothing is decoded or
// drawn, and playback never completes.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

public class AliListPlayer implements IPlayer {
    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int ERROR = 6;

    private static final class Source {
        final String uid;
        String url;

        Source(String uid, String url) {
            this.uid = uid;
            this.url = url;
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Source> sources = new ArrayList<>();
    private int current = -1;
    private int state = IDLE;
    /** start() came while preparing: play once prepared. */
    private boolean pendingStart;
    private boolean renderingStarted;
    /** Bumped whenever the current item is left or stopped, so its pending reports are dropped. */
    private int generation;

    private PlayerConfig config = new PlayerConfig();
    private Surface surface;
    private boolean loop;
    private boolean autoPlay;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private String definition;

    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    /**
     * Kept but never called: the Aliyun player reports buffering through this listener, while this
     * stub reports no loading at all.
     */
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnErrorListener onErrorListener;

    AliListPlayer(Context context) {
        this.context = context;
    }

    // ---- source list ----

    /** Adds a source; a uid already in the list gets the new URL. */
    public void addUrl(String url, String uid) {
        for (Source s : sources) {
            if (TextUtils.equals(s.uid, uid)) {
                s.url = url;
                return;
            }
        }
        sources.add(new Source(uid, url));
    }

    public boolean moveTo(String uid) {
        for (int i = 0; i < sources.size(); i++) {
            if (TextUtils.equals(sources.get(i).uid, uid)) {
                prepareAt(i);
                return true;
            }
        }
        return false;
    }

    public boolean moveToNext() {
        if (current + 1 >= sources.size()) return false;
        prepareAt(current + 1);
        return true;
    }

    public boolean moveToPrev() {
        if (current - 1 < 0 || current - 1 >= sources.size()) return false;
        prepareAt(current - 1);
        return true;
    }

    /**
     * Forgets the source with this uid. The current item keeps its place in the list; when it is
     * the one removed, playback stops.
     */
    public void removeSource(String uid) {
        for (int i = 0; i < sources.size(); i++) {
            if (TextUtils.equals(sources.get(i).uid, uid)) {
                if (i == current) {
                    stop();
                    state = IDLE;
                }
                sources.remove(i);
                if (i <= current) current--;
                return;
            }
        }
    }

    /** Stops and forgets every source; the player is not used again after this. */
    public void release() {
        clear();
        onPreparedListener = null;
        onRenderingStartListener = null;
        onLoadingStatusListener = null;
        onErrorListener = null;
        surface = null;
    }

    /** Stops and forgets every source. */
    public void clear() {
        stop();
        sources.clear();
        current = -1;
        state = IDLE;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    private void prepareAt(int index) {
        current = index;
        generation++;
        state = PREPARING;
        pendingStart = false;
        renderingStarted = false;
        final int gen = generation;
        final String url = sources.get(index).url;
        mainHandler.post(() -> {
            if (gen != generation) return;
            if (TextUtils.isEmpty(url)) {
                state = ERROR;
                if (onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN, "The source has no URL"));
                }
                return;
            }
            state = PREPARED;
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (gen == generation && state == PREPARED && (autoPlay || pendingStart)) start();
        });
    }

    // ---- playback ----

    @Override
    public void start() {
        switch (state) {
            case PREPARING:
                pendingStart = true;
                break;
            case PREPARED:
            case PAUSED:
                state = STARTED;
                if (!renderingStarted) {
                    renderingStarted = true;
                    final int gen = generation;
                    mainHandler.post(() -> {
                        if (gen == generation && onRenderingStartListener != null) {
                            onRenderingStartListener.onRenderingStart();
                        }
                    });
                }
                break;
            case STOPPED:
                // A stopped item is prepared again, then plays.
                prepareAt(current);
                pendingStart = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            state = PAUSED;
        } else if (state == PREPARING) {
            pendingStart = false;
        }
    }

    @Override
    public void stop() {
        if (current < 0 || state == IDLE) return;
        generation++;
        state = STOPPED;
        pendingStart = false;
        renderingStarted = false;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void redraw() {
        // Nothing is drawn by this stand-in.
    }

    @Override
    public void setLoop(boolean loop) {
        // Only kept: the Aliyun player replays a looping item from its start when it ends, but no
        // item ends here and nothing reads this flag.
        this.loop = loop;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        this.scaleMode = mode;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config != null ? config : new PlayerConfig();
    }

    // ---- listeners ----

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
