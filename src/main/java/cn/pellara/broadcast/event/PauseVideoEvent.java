/*
 * Immutable message with two values fixed at construction: the play flag, and the index that is
 * compared against a page's position.
 */
package cn.pellara.broadcast.event;

/**
 * Asks the video page whose home pager index equals type to resume (play true) or pause.
 */
public class PauseVideoEvent {

    private final boolean play;
    private final int type;

    public PauseVideoEvent(boolean play, int type) {
        this.play = play;
        this.type = type;
    }

    public boolean isPlay() {
        return play;
    }

    public int getType() {
        return type;
    }
}
