/*
 * Builds tween animations that are ready to start. Scale and rotate pivot on the view's own
 * center, and scale and translate ease out through a decelerate interpolator. Each call returns a
 * new, unstarted animation with its duration set and, for scale, translate and alpha, a start
 * delay as well.
 */
package com.talrolix.commonlib.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 此补间动画控制工具
 */
public class AnimUtils {

    public static ScaleAnimation scaleAnim(long duration, float from, float to, long offset) {
        // from and to apply to both axes, so the view grows or shrinks evenly about its center
        // (pivot 0.5, 0.5 relative to itself).
        ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setStartOffset(offset);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    public static RotateAnimation rotateAnim(long duration, int from, float to) {
        RotateAnimation rotateAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        return rotateAnimation;
    }

    public static TranslateAnimation translationAnim(long duration, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long offset) {
        // This constructor treats the four deltas as absolute pixel offsets from the view's
        // laid-out position, not as fractions of its size.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setStartOffset(offset);
        return translateAnimation;
    }

    /**
     * 透明度
     */
    public static AlphaAnimation alphaAnim(float fromAlpha, float toAlpha, long duration, long offset) {
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setDuration(duration);
        alpha.setStartOffset(offset);
        return alpha;
    }
}
