// Stand-in for the Aliyun player's configuration (com.aliyun.player.nativeclass.PlayerConfig): only
// the field the app sets.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Clear the last frame from the surface when playback stops. */
    public boolean mClearFrameWhenStop;

    public PlayerConfig() {
    }
}
