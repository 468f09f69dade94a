package app.menu

import android.view.View
import android.widget.CheckedTextView
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFilterPanelView

/** Toggles a duration option of the scan filter panel and unchecks the other options of its group. */
class ArtistMenuClickListener(
    private val option: CheckedTextView,
    private val panel: ScanFilterPanelView,
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        option.toggle()
        ScanFilterPanelView.clearChecked(option, panel.binding.groupOne)
    }
}
