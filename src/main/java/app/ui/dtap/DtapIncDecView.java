/*
 * Shows a side-anchored indicator with a running total for repeated taps. showRight or showLeft
 * places the icon and text on that side through applyGravity, adds the step through updateText,
 * makes the view visible and re-arms a runnable to run after one second. The count is shared
 * across calls and is cleared on a side switch, on a zero step or by hide. The binding and the
 * runnable are both built lazily on first use.
 */
package app.ui.dtap;

import app.click.ProviderFunction;
import kotlin.Lazy;
import kotlin.LazyKt;
import dispatch.BindingFactory;
import strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayingDtapIncDecBinding;

public final class DtapIncDecView extends FrameLayout {

    /**
     * The binding is created on the first getBinding call, not in the constructor.
     */
    public final Lazy bindingLazy;
    public final Lazy runnableLazy;

    // Amount accumulated since the indicator was last reset.
    public int count;

    // Largest amount a single call may add.
    public final int maxStep;

    public final String rightTag;

    public final String leftTag;

    public DtapIncDecView(Context context) {
        super(context, null);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.bindingLazy = LazyKt.lazy(new BindingFactory(context, this, 1));
        this.runnableLazy = LazyKt.lazy(new ProviderFunction(this, 17));
        this.maxStep = 10;
        this.rightTag = StringDecoder.decode("", "");
        this.leftTag = StringDecoder.decode("", "");
    }

    /**
     * Stops the Lottie clip, sets the view GONE (8) and zeroes count, so the next show starts from
     * its own step.
     */
    public static void hide(DtapIncDecView view) {
        view.getBinding().animationView.cancelAnimation();
        view.setVisibility(8);
        view.count = 0;
    }

    private final ViewPlayingDtapIncDecBinding getBinding() {
        return (ViewPlayingDtapIncDecBinding) this.bindingLazy.getValue();
    }

    private final Runnable getRunnable() {
        return (Runnable) this.runnableLazy.getValue();
    }

    /**
     * A zero step resets the total; any other step is capped at maxStep, so steps 3 then 15 give
     * totals of 3 then 13. The right tag selects the increment string and any other tag selects
     * the decrement string.
     */
    public final void updateText(ViewPlayingDtapIncDecBinding binding, String tag, int step) {
        if (step == 0) {
            this.count = 0;
        } else {
            int max = this.maxStep;
            if (step < max) {
                this.count += step;
            } else {
                this.count += max;
            }
        }
        binding.textView.setText(TextUtils.equals(tag, this.rightTag) ? getContext().getString(R.string.increment_second_string, String.valueOf(this.count)) : getContext().getString(R.string.decrement_second_string, String.valueOf(this.count)));
    }

    public final void applyGravity(ViewPlayingDtapIncDecBinding binding, int gravity) {
        // Mirror the icon and animation when shown on the left side.
        float scale = gravity == 3 ? 1.0f : -1.0f;
        View iconView = binding.iconView;
        LottieAnimationView lottieAnimationView = binding.animationView;
        StringDecoder.decode("", "");
        // The cast below needs the parent to be a FrameLayout, and missing params throw instead of
        // being skipped.
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) layoutParams;
        // 16 keeps the view vertically centred on the requested side.
        iconParams.gravity = gravity | 16;
        iconView.setLayoutParams(iconParams);
        binding.iconView.setScaleX(scale);
        lottieAnimationView.setScaleX(scale);
        // Playback starts only when the clip is idle, so repeated taps don't restart it.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
        View container = binding.layout;
        StringDecoder.decode("", "");
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        if (containerLayoutParams == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) containerLayoutParams;
        // Switching sides starts the count over.
        if (containerParams.gravity != (gravity | 16)) {
            this.count = 0;
        }
        containerParams.gravity = gravity | 16;
        container.setLayoutParams(containerParams);
    }

    public final void showRight(int step) {
        ViewPlayingDtapIncDecBinding binding = getBinding();
        // applyGravity must run before updateText so that a side-switch reset happens before the
        // new step is added; for example, a count of 8 on the left followed by showRight(5) gives
        // 5.
        applyGravity(binding, 5);
        updateText(binding, this.rightTag, step);
        setVisibility(0);
        // Removing the pending runnable before reposting it pushes the one-second deadline back on
        // every tap instead of queueing several.
        removeCallbacks(getRunnable());
        postDelayed(getRunnable(), 1000L);
    }

    public final void showLeft(int step) {
        ViewPlayingDtapIncDecBinding binding = getBinding();
        applyGravity(binding, 3);
        updateText(binding, this.leftTag, step);
        setVisibility(0);
        removeCallbacks(getRunnable());
        postDelayed(getRunnable(), 1000L);
    }

    @Override
    public final void onDetachedFromWindow() {
        getBinding().animationView.cancelAnimation();
        super.onDetachedFromWindow();
        // Drops any pending runnable so it cannot fire after the view has left the window.
        removeCallbacks(getRunnable());
    }
}
