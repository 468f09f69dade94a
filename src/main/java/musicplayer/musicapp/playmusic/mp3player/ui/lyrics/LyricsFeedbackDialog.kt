/*
 * Collects lyrics feedback through three option buttons. A click logs an analytics event for that
 * button. If a song was passed in, it also logs a second event that names the song. After any
 * click, the dialog shows FeedbackSuccessDialog on the hosting activity and then dismisses itself.
 * The song is read once in onCreate, so it stays in the field while the view is destroyed and
 * recreated.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feedback.FeedbackSuccessDialog
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogLyricsFeedbackBinding

class LyricsFeedbackDialog : BindingBottomSheet(), View.OnClickListener {

    private var song: Song? = null
    private var binding: DialogLyricsFeedbackBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogLyricsFeedbackBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no parcelable under this key. In that case the
        // song-specific events are skipped.
        song = arguments?.getParcelable<Song>(ARG_SONG_TITLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three buttons share this dialog's onClick, which tells them apart by view id.
        binding!!.optionOneButton.setOnClickListener(this)
        binding!!.optionTwoButton.setOnClickListener(this)
        binding!!.optionThreeButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each branch logs a fixed event first. If a song is known, it then logs a second event
        // whose value ends with the title and artist joined by an underscore. For example, Song A
        // by Band B gives the suffix Song A_Band B.
        when (v?.id) {
            R.id.firstButton -> {
                SharedHelpers.logEvent(
                        strings.StringDecoder.decode("", ""),
                        strings.StringDecoder.decode("", ""),
                )
                song?.let { song ->
                    SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", "") + "${song.title}_${song.artistName}")
                }
            }
            R.id.secondButton -> {
                SharedHelpers.logEvent(
                        strings.StringDecoder.decode("", ""),
                        strings.StringDecoder.decode("", ""),
                )
                song?.let { song ->
                    SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", "") + "${song.title}_${song.artistName}")
                }
            }
            R.id.thirdButton -> {
                SharedHelpers.logEvent(
                        strings.StringDecoder.decode("", ""),
                        strings.StringDecoder.decode("", ""),
                )
                song?.let { song ->
                    SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", "") + "${song.title}_${song.artistName}")
                }
            }
        }
        // Runs for every click, including ids that match no branch. If showing the success dialog
        // throws, the exception is printed and the dismissal below still happens.
        try {
            activity?.let {
                FeedbackSuccessDialog.show(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Called after the success dialog is shown, so a single tap both confirms the feedback and
        // closes this sheet.
        dismissSafely()
    }

    companion object LyricsFeedbackDialogCompanion {
        val ARG_SONG_TITLE = strings.StringDecoder.decode("", "")
    }

}
