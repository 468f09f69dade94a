/*
 * Panel of five equalizer sliders that keeps a private copy of the five band levels. User drags
 * update the copy and are passed on to onBandLevelUpdated with the previous level. setBandLevels
 * replaces the copy and sets every slider to it.
 */
package dev.android.player.business.service.equalizer

import android.view.LayoutInflater
import dev.android.player.business.service.databinding.ViewEqualizer5BandsPanelBinding

internal class Equalizer5BandsPanelView : AbstractEqualizerView {

    @JvmField var levels = ShortArray(5)

    /**
     * Lazy because it reads binding; first used in the constructor after binding is assigned.
     */
    private val views by lazy {
        listOf(
            binding.equalizerSeekbar1,
            binding.equalizerSeekbar2,
            binding.equalizerSeekbar3,
            binding.equalizerSeekbar4,
            binding.equalizerSeekbar5,
        )
    }

    val binding: ViewEqualizer5BandsPanelBinding

    constructor(activity: EqualizerActivityV2) : super(activity) {
        binding = ViewEqualizer5BandsPanelBinding.inflate(
            LayoutInflater.from(
                activity
            ), this, true
        )
        views.forEachIndexed { index: Int, view: EqualizerSeekbarItemView ->
            view.setOnValueChangeListener(
                object : EqualizerSeekbarItemView.OnValueChangeListener {
                    override fun onValueChanged(value: Short, fromUser: Boolean) {
                        // Only user-driven changes update levels and notify, so levels changes
                        // only through user drags or setBandLevels.
                        if (fromUser) {
                            val prevLevel = levels[index]
                            levels[index] = value
                            onBandLevelUpdated(
                                index,
                                value,
                                fromUser,
                                prevLevel,
                            )
                        }
                    }
                },
            )
        }
    }

    override val bandCount: Int
        get() = 5

    override fun setBandLevels(levels: ShortArray, animate: Boolean) {
        // Arrays whose length is not 5 are ignored and nothing changes.
        if (levels.size != bandCount) return
        // Stored as a copy so the caller's array stays independent of this panel's state.
        this.levels = levels.copyOf()
        views.forEachIndexed { index: Int, view: EqualizerSeekbarItemView ->
            view.setLevel(this.levels[index].toInt(), animate)
        }
    }

    override val bandLevelViews: List<EqualizerSeekbarItemView> get() = views

    /**
     * Returns a copy so callers cannot change the panel's levels without going through
     * setBandLevels.
     */
    override val bandLevels: ShortArray
        get() = levels.copyOf()
}
