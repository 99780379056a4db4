/*
 * Immutable message carrying the ID of the removed video, set once at construction so receivers
 * can match it against their list items.
 */
package cn.pellara.broadcast.event;

/**
 * Posted after the server deleted a video, so lists holding it drop it.
 */
public class VideoDeleteEvent {

    private final String videoId;

    public VideoDeleteEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
