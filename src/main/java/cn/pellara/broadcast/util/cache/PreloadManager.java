/*
 * Holds one process-wide map of preload tasks, keyed by url. getInstance creates the single
 * instance lazily; addPreloadTask and removePreloadTask change the map under the instance lock.
 */
package cn.pellara.broadcast.util.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the videos the pager wants ready: a pending task per url, with the page position it was
 * added for. The tasks are bookkeeping only; nothing is downloaded ahead.
 */
public class PreloadManager {

    /**
     * volatile makes a fully built instance visible to a thread that reads it without the lock.
     */
    private static volatile PreloadManager sInstance;

    /**
     * url -> position of the page that asked for it, in the order the tasks were added.
     */
    private final Map<String, Integer> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    /**
     * The context is not kept; one manager serves the whole process.
     */
    public static PreloadManager getInstance(Context context) {
        // The unlocked check skips the lock once an instance exists. The second check, made inside
        // the lock, keeps two racing threads from building two managers.
        if (sInstance == null) {
            synchronized (PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new PreloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds a task for url unless one is pending already. Empty urls are ignored.
     */
    public synchronized void addPreloadTask(String url, int position) {
        // A duplicate url keeps the position it was first added with.
        if (TextUtils.isEmpty(url) || mPreloadTasks.containsKey(url)) {
            return;
        }
        // Insertion order is kept, so a url that is removed and added again moves to the end.
        mPreloadTasks.put(url, position);
    }

    /**
     * Drops the pending task of url, if any.
     */
    public synchronized void removePreloadTask(String url) {
        mPreloadTasks.remove(url);
    }
}
