/*
 * Static factory for AMap marker scale animations. The private constructor throws, so the class
 * cannot be instantiated.
 */
package com.fendatix.pa.helper;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

/**
 * Marker animations.
 */
public class AnimationUtils {
    private AnimationUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * A marker scale from (fromX, fromY) to (toX, toY) over duration milliseconds.
     */
    public static Animation createAnimation(float fromX, float toX, float fromY, float toY, long duration, Interpolator interpolator) {
        // The arguments are passed in the order fromX, toX, fromY, toY, as in this method. For
        // example, (1, 1.2f, 1, 1.2f, 300, …) grows a marker by 20% over 300 ms.
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }
}
