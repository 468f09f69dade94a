package dev.android.player.business.service.equalizer

import android.annotation.SuppressLint
import android.widget.FrameLayout

/**
 * Base view for an equalizer band layout, exposing the band levels and notifying a listener
 * when they change
 */
@SuppressLint("ViewConstructor")
abstract class AbstractEqualizerView(v: EqualizerActivityV2) : FrameLayout(v, null) {
    var listener: OnBandLevelChangedListener? =
        null


    abstract fun setBandLevels(bands: ShortArray, animate: Boolean)


    abstract val bandCount: Int


    abstract val bandLevelViews: List<EqualizerSeekbarItemView>

    val bandsString: String
        get() {
            val bands: ShortArray = bandLevels
            val separator: String =
                strings.StringDecoder.decode("", "")
            return "" + bands.joinToString(separator = separator) { num ->
                num.toString()
            } + ""
        }


    abstract val bandLevels: ShortArray


    fun setOnBandLevelChangedListener(listener: OnBandLevelChangedListener) {
        this.listener = listener
    }

    /** Called by a panel when the user moved band [band] from [previous] to [level]. */
    fun onBandLevelUpdated(band: Int, level: Short, fromUser: Boolean, previous: Short) {
        if (fromUser && level != previous) listener?.onBandLevelChanged(band, level.toInt())
    }

    interface OnBandLevelChangedListener {
        fun onBandLevelChanged(band: Int, level: Int)
    }
}
