// Stand-in for MPAndroidChart's Easing: the easing curves passed to a chart's animate call.
package com.github.mikephil.charting.animation;

/** Easing curves. The stand-in charts draw their final state at once, so these only name a curve. */
public class Easing {

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input < 0.5f ? 2 * input * input : -1 + (4 - 2 * input) * input;
        }
    };
}
