/*
 * Shows a bottom sheet with a song's details: title, album, artist, genre, duration, size and
 * path. Launcher.show puts the song into the arguments bundle, and the sheet reads it back lazily
 * on first use. createContentView inflates the binding and must run before onViewCreated, which
 * fills the texts and aligns them to the layout direction. Missing song fields show as empty text
 * or zero, and both buttons only dismiss the sheet.
 */
package app.album.more

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.coroutine.formatDuration
import app.prefs.FileUtils
import strings.StringDecoder
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSongDetailBinding

class SongDetailDialog : BindingBottomSheet() {
    companion object {
        init {
            StringDecoder.decode("", "")
        }

        val songArgKey: String = StringDecoder.decode("", "")
        /**
         * A single companion instance, so callers show the dialog without constructing a Launcher.
         */
        val launcher = Launcher()
    }

    class Launcher {
        fun show(fm: FragmentManager, song: Song) {
            val dialog = SongDetailDialog()
            // This key must equal songArgKey, or songLazy finds nothing and every field shows
            // empty.
            dialog.arguments = bundleOf(StringDecoder.decode("", "") to song)
            DialogManager.showDialog(fm, dialog)
        }
    }

    private var binding: DialogSongDetailBinding? = null

    /**
     * Evaluated once on first access to song, then cached; null when there are no arguments or no
     * song under the key.
     */
    private val songLazy = lazy { arguments?.getParcelable<Song>(songArgKey) }
    val song by songLazy

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSongDetailBinding.inflate(inflater, container, false)
        return binding!!.rootScrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        heightController.fullHeight = true

        // Relies on createContentView having set the binding; otherwise this throws.
        val binding = binding!!

        binding.detailText7.text = song?.title ?: ""
        binding.detailText1.text = song?.albumName ?: ""
        binding.detailText2.text = song?.artistName ?: ""
        binding.detailText4.text = song?.genre ?: ""
        // A missing song or duration formats as zero.
        binding.detailText3.text = (song?.duration ?: 0).toLong().formatDuration()
        binding.detailText6.text = FileUtils.formatSize(song?.size ?: 0L)
        binding.detailText5.text = song?.path ?: ""

        // With no context the comparison is false and every field falls back to left-to-right.
        val isRtl = context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL
        binding.detailText7.textDirection =
            if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        binding.detailText1.textDirection =
            if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        binding.detailText2.textDirection =
            if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        binding.detailText4.textDirection =
            if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        binding.detailText3.textDirection =
            if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        // The size field is aligned by gravity instead of text direction, unlike the others.
        binding.detailText6.gravity = if (isRtl) Gravity.END else Gravity.START
        binding.detailText5.textDirection =
            if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR

        // Dismissing with state loss allowed avoids the exception a normal dismiss raises after
        // the host's state has been saved.
        binding.firstButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.secondButton.setOnClickListener { dismissAllowingStateLoss() }
    }
}
