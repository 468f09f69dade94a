/*
 * Offers two lyrics actions in a bottom sheet and forwards them to the parent fragment. Each click
 * logs an event. It then calls hideKeyboard or showLyrics on the parent if the parent implements
 * LyricsActions. Finally it dismisses the sheet.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lyrics.listeners.LyricsActions
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogLyricsMoreBinding

class LyricsMoreDialog : BindingBottomSheet(), View.OnClickListener {

    private var binding: DialogLyricsMoreBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogLyricsMoreBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.secondActionItem.setOnClickListener(this)
        binding!!.firstActionItem.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.secondItem -> {
                SharedHelpers.logEvent(
                        strings.StringDecoder.decode("", ""),
                        strings.StringDecoder.decode("", ""),
                )

                // parentFragment is set only when the sheet was shown through a fragment's child
                // fragment manager. If it is null or does not implement LyricsActions, the click
                // only logs and dismisses.
                val parent = parentFragment

                if (parent is LyricsActions) {
                    parent.hideKeyboard()
                }

            }
            R.id.firstItem -> {
                SharedHelpers.logEvent(
                        strings.StringDecoder.decode("", ""),
                        strings.StringDecoder.decode("", ""),
                )

                val parent = parentFragment

                if (parent is LyricsActions) {
                    parent.showLyrics()
                }

            }
        }

        // Every tap reaches this call, whether it matched a branch or not.
        dismissSafely()
    }

    companion object LyricsMoreDialogCompanion

}
