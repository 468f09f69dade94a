/*
 * Handles picking a preset by name: it marks it selected in the preset view, sends the name to the
 * equalizer service in a background block, stores it as the current preset, and loads and applies
 * that preset's saved band levels.
 */
package dev.android.player.business.service.equalizer

import androidx.lifecycle.lifecycleScope
import app.audio.equalizer.EqualizerPrefs

class PresetSelectionHandler(val activity: EqualizerActivityV2) : EqualizerPresetView.OnItemClickListener {

    override fun onItemClick(presetName: String) {
        activity.binding.presetView.selectPreset(presetName, true)
        activity.launchInBackground(activity.lifecycleScope) {
            activity.equalizerService?.setName(presetName)
        }
        activity.currentPreset = presetName
        // The bands are looked up by preset name together with manualMode and then applied to the
        // panel with animation.
        val loadedBands = EqualizerPrefs.loadBands(presetName, activity.manualMode)
        activity.equalizerView.setBandLevels(loadedBands, true)
    }
}
