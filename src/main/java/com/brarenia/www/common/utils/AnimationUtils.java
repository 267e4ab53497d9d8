package com.brarenia.www.common.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Ready-made view animations.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * An endless full turn around the view's centre, one turn per duration ms.
     */
    public static RotateAnimation getRotateAnimationByCenter(long duration) {
        RotateAnimation animation = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    public static AlphaAnimation getAlphaAnimation(float fromAlpha, float toAlpha) {
        return new AlphaAnimation(fromAlpha, toAlpha);
    }
}
