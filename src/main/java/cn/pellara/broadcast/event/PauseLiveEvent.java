/*
 * Immutable message with one flag fixed at construction; receivers read isPlay to choose between
 * resuming and pausing.
 */
package cn.pellara.broadcast.event;

/**
 * Asks the live player to resume (play true) or pause.
 */
public class PauseLiveEvent {

    private final boolean play;

    public PauseLiveEvent(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
