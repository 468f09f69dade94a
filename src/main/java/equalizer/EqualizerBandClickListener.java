/*
 * Click handler for one row of a PresetListView that reports the row's fixed index to the view's
 * item-click listener.
 */
package equalizer;

import android.view.View;

import dev.android.player.business.service.equalizer.PresetListView;

public final class EqualizerBandClickListener implements View.OnClickListener {
    public final PresetListView listener;
    public final int band;

    public EqualizerBandClickListener(PresetListView presetListView, int i) {
        this.listener = presetListView;
        this.band = i;
    }

    public final void onClick(View view) {
        // The listener is looked up on each click, so one set later is used, and a null listener
        // makes the click a no-op.
        PresetListView.OnItemClickListener onItemClickListener = this.listener.getListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this.band);
        }
    }
}
