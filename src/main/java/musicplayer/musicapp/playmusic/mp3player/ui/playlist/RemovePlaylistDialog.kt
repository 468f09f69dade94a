/*
 * Bottom sheet that asks the user to confirm removing one or more songs from a playlist. show
 * packs the playlist id and the songs into the arguments. onViewCreated reads them back, builds
 * the message and gives the confirm click to RemovePlaylistClickListener. removeSignal lives in
 * the companion, so it is shared by all instances; it receives 1 from the listener on confirm and
 * 3 from RemoveErrorHandler on failure.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.AppContextHolder
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import helpers.AppHelpers
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogRemovePlaylistBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder
import style.ThemeAttributes

class RemovePlaylistDialog : BindingBottomSheet() {
    companion object Factory {
        val keyPlaylistId = StringDecoder.decode("", "")
        val keySongs = StringDecoder.decode("", "")

        @JvmField
        val removeSignal: nb.b_2<Int> = nb.b_2<Int>()
        fun show(activity: FragmentActivity, playlistId: Long, songs: ArrayList<Song>) {
            val dialog = RemovePlaylistDialog()
            dialog.arguments = androidx.core.os.bundleOf(
                StringDecoder.decode("", "") to playlistId,
                StringDecoder.decode("", "") to songs
            )
            DialogManager.showInActivity(activity, dialog)
        }
    }

    var binding: DialogRemovePlaylistBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogRemovePlaylistBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to id 0 and an empty list, and the empty case closes the
        // sheet right away.
        val playlistId = arguments?.getLong(keyPlaylistId) ?: 0L
        val songs = arguments?.getParcelableArrayList<Song>(keySongs) ?: arrayListOf()
        when (songs.size) {
            0 -> {
                dismissSafely()
            }
            1 -> {
                // For one song the message names it, and the span below colors that title.
                val quotedTitle = AppHelpers.appendAndBuild(StringBuilder(""), songs[0].title, '\'')
                val msg = getString(R.string.remove_from_playlist_message, AppHelpers.concat(" ", quotedTitle))
                val text = SpannableString(msg)
                // Highlight the song title with the theme's color
                val span = ForegroundColorSpan(
                    ThemeAttributes.resolve(
                        AppContextHolder.context.resources.newTheme(),
                        ThemeManager.themeResId,
                        true,
                        R.attr.attr_built_lbl_id,
                        true
                    ).data
                )
                // Finds the title inside the formatted message so the span covers exactly its
                // characters; for example, start 20 with a 10-character title spans 20 to 30.
                val start = msg.indexOf(quotedTitle)
                text.setSpan(span, start, quotedTitle.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding!!.messageText.text = text
            }
            else -> {
                // For several songs the message gives a count; for example, 3 songs become "3 "
                // followed by the text_songs string.
                binding!!.messageText.text =
                    getString(R.string.remove_from_playlist_message, "${songs.size} ${getString(R.string.text_songs)}")
            }
        }
        binding!!.cancelButton.setOnClickListener {
            dismissSafely()
        }
        // Removal runs only from this listener; cancel just dismisses.
        binding!!.confirmButton.setOnClickListener(RemovePlaylistClickListener(this, playlistId, songs))
    }
}
