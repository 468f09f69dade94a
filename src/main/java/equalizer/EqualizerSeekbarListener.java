/*
 * Keeps an EqualizerSeekbarItemView in step with its vertical seek bar. Each progress change
 * becomes a band level that is stored on the item, shown in its value text and passed to the
 * item's value-change listener with the flag set to true. The touch start and stop callbacks
 * change no state.
 */
package equalizer;

import kotlin.jvm.functions.Function2;
import dev.android.player.business.service.equalizer.EqualizerSeekbarItemView;
import dev.android.player.widget.misc.VerticalSeekBar;
import strings.StringDecoder;

public final class EqualizerSeekbarListener implements VerticalSeekBar.SeekChangeListener {
    public final EqualizerSeekbarItemView itemView;

    public EqualizerSeekbarListener(EqualizerSeekbarItemView equalizerSeekbarItemView) {
        this.itemView = equalizerSeekbarItemView;
    }

    public final void onProgressChanged(VerticalSeekBar verticalSeekBar, int i) {
        StringDecoder.checkParameter("", "");
        // The seek bar progress is the band level shifted by 1500.
        int i2 = i - 1500;
        EqualizerSeekbarItemView equalizerSeekbarItemView = this.itemView;
        // For example, progress 2000 gives level 500, progress 0 gives -1500, and progress 1500 is
        // a flat band at 0.
        equalizerSeekbarItemView.level = i2;
        equalizerSeekbarItemView.binding.valueText.setText(EqualizerSeekbarItemView.formatBandLevel(i2));
        Function2 function2 = equalizerSeekbarItemView.valueChangeListener;
        if (function2 != null) {
            // The flag is always TRUE here, so gain listeners that notify only on a true flag fire
            // for every progress change.
            function2.invoke(Integer.valueOf(equalizerSeekbarItemView.level), Boolean.TRUE);
        }
    }

    public final void onStartTrackingTouch(VerticalSeekBar verticalSeekBar) {
        StringDecoder.checkParameter("", "");
    }

    public final void onStopTrackingTouch(VerticalSeekBar verticalSeekBar) {
        StringDecoder.checkParameter("", "");
    }
}
