/*
 * Holds one animation segment: start and end values, the frame where it starts and optionally
 * ends, and interpolators applied either to the whole value or to x and y separately.
 * getStartProgress and getEndProgress turn those frames into fractions of the composition's l-to-m
 * span. They cache the results in startProgress and endProgress, using Float.MIN_VALUE as the
 * not-yet-computed marker. Without a composition, the segment always covers progress 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import com.airbnb.lottie.f_2;

public class Keyframe<T> {
    public Float endFrame;
    public final Interpolator interpolator;
    public final f_2 composition;
    /**
     * endValue and endFrame stay mutable, but changing endFrame after getEndProgress has run does
     * not update the cached endProgress.
     */
    public T endValue;
    public final T startValue;
    public final float startFrame;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    /**
     * Static keyframe with no composition, so progress is fixed at 0 to 1 and frames span
     * Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(T startValue, T endValue) {
        this.composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        f_2 composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame, as left by the x/y interpolator constructor, makes this keyframe
            // end at progress 1.0.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                float start = getStartProgress();
                // End progress is the start progress plus the frame length as a fraction of the
                // span: with l 0, m 100, start frame 25 and end frame 75, 0.25 plus 50/100 gives
                // 0.75.
                this.endProgress = (this.endFrame - this.startFrame) / (composition.m - composition.l) + start;
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        f_2 composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float firstFrame = composition.l;
            // The start frame becomes a fraction of the span: l 0, m 100 and start frame 25 give
            // 0.25.
            this.startProgress = (this.startFrame - firstFrame) / (composition.m - firstFrame);
        }
        return this.startProgress;
    }

    /**
     * True only when none of the three interpolators is set.
     */
    public final boolean hasNoInterpolator() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    public Keyframe(f_2 composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Holds one constant value as both start and end.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(f_2 composition, Object startValue, Object endValue, BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Splits interpolation into x and y and leaves endFrame null, so its end progress is 1.0.
     */
    public Keyframe(f_2 composition, Object startValue, Object endValue, BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }
}
