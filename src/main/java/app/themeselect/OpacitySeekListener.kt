/*
 * Shows the opacity bar's progress as a whole percent in alphaLabel and calls updateOpacity on the
 * fragment after every change.
 */
package app.themeselect

import android.widget.SeekBar
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCustomThemeEditBinding

class OpacitySeekListener(val fragment: ThemeEditFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, p: Int, fromUser: Boolean) {
        // Integer division, so progress 128 of a max of 255 gives 12800 / 255 = 50.
        val percent = (p * 100 / seekBar.max).toString() + ""
        (fragment.binding as FragmentCustomThemeEditBinding).alphaLabel.text = percent
        fragment.updateOpacity()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
