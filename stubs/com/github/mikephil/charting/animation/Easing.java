// Stand-in for MPAndroidChart 2.2.x Easing: the easing curves of chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuart;

        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 8 * t * t * t * t : 1 - 8 * (float) Math.pow(1 - t, 4);
        }
    }
}
