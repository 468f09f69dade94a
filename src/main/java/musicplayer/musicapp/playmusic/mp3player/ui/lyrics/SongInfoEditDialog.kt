/*
 * Bottom sheet that shows a song's title and artist in two editable fields. show puts the song
 * into the arguments and displays the sheet through DialogManager. songInfo is built lazily from
 * that argument, so the song is first read in onViewCreated. Each text change checks both trimmed
 * fields and sets one button's alpha and enabled state. Both buttons only dismiss the sheet.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.bundle.BundleFactory
import strings.StringDecoder
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import app.lyrics.listeners.SongInfo
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSonginfoConfrimBinding
import app.collections2.StringUtils2

class SongInfoEditDialog : BindingBottomSheet() {

    companion object {
        val TAG = StringDecoder.decode("", "")

        /**
         * commitAllowingStateLoss lets the removal go through even after the manager has saved
         * state. If no fragment has the tag, nothing happens.
         */
        fun dismissIfShown(fragmentManager: FragmentManager) {
            fragmentManager.findFragmentByTag(StringDecoder.decode("", ""))?.let {
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }

        fun show(fragmentManager: FragmentManager, song: Song?) {
            val dialog = SongInfoEditDialog()
            dialog.setArguments(
                BundleFactory.create(
                    Pair(StringDecoder.decode("", ""), song)
                )
            )
            DialogManager.showDialog(fragmentManager, dialog)
        }
    }

    private var binding: DialogSonginfoConfrimBinding? = null
    private val songInfo by lazy {
        SongInfo(arguments?.getParcelable<Song>(StringDecoder.decode("", "")))
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSonginfoConfrimBinding.inflate(inflater, container, false)
        return binding!!.rootScrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * With resize mode the window shrinks for the keyboard instead of the keyboard covering the
     * fields.
     */
    override fun getSoftInputMode() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        heightController.fullHeight = true
        // The text is set before the watcher is added, so the initial fill does not call
        // updateConfirmButton. The button state is first computed on the user's first edit.
        binding!!.inputField2.setText(songInfo.title)
        binding!!.inputField2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding!!.inputField1.setText(songInfo.artist)
        binding!!.inputField1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding!!.confirmButton.setOnClickListener { dismiss() }
        binding!!.cancelButton.setOnClickListener { dismiss() }
    }

    private fun updateConfirmButton() {
        // Whitespace-only input counts as empty. For example, a title of "  " with artist "X"
        // disables the button at alpha 0.4, while both fields non-blank give 1.0 and enabled.
        val enable =
            !TextUtils.isEmpty(binding!!.inputField2.text?.let { it.trim() }) && !TextUtils.isEmpty(binding!!.inputField1.text?.let { it.trim() })
        binding!!.cancelButton.alpha = if (enable) 1.0f else 0.4f
        binding!!.cancelButton.isEnabled = enable
    }

}
