/*
 * Turns arc seek bar changes into a VirtualizerProgressLambda coroutine that carries the new arc
 * value. The activity launches it in the lifecycle scope that CommonUtils returns for that
 * activity.
 */
package equalizer;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.cache.CommonUtils;
import dev.android.player.business.service.equalizer.EqualizerActivityV2;
import dev.android.player.widget.misc.ArcSeekBar;

public final class EqualizerSeekEndListener extends ArcSeekBar.OnArcChangeListener {
    public final EqualizerActivityV2 activity;

    public EqualizerSeekEndListener(EqualizerActivityV2 equalizerActivityV2) {
        this.activity = equalizerActivityV2;
    }

    public final void onArcChanged(float f, boolean z) {
        // Only calls with the flag set start work; calls with it false do nothing.
        if (z) {
            EqualizerActivityV2 equalizerActivityV2 = this.activity;
            LifecycleCoroutineScope scope = CommonUtils.getLifecycleScope(equalizerActivityV2);
            VirtualizerProgressLambda lambda = new VirtualizerProgressLambda(equalizerActivityV2, f, null);
            int i = EqualizerActivityV2.DEFAULT_POSITION;
            equalizerActivityV2.launch(scope, lambda);
        }
    }
}
