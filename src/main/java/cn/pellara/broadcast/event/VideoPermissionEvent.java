/*
 * Immutable message pairing a video ID with its new visibility value. Both are set once at
 * construction, and the value stays a plain String that is not checked here.
 */
package cn.pellara.broadcast.event;

/**
 * Posted after the server changed who may see a video; permission is "all", "friend" or "only".
 */
public class VideoPermissionEvent {

    private final String videoId;
    private final String permission;

    public VideoPermissionEvent(String videoId, String permission) {
        this.videoId = videoId;
        this.permission = permission;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getPermission() {
        return permission;
    }
}
