package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.databinding.DialogSetRingtoneBinding
import strings.StringDecoder

/**
 * Asks whether to make a song the phone's ringtone; the positive button sets it (or, without the
 * permission to write system settings, opens that setting).
 */
class CloudIndex : BindingBottomSheet() {

    /** The media-store id of the song, from the arguments. */
    val songIdLazy = lazy { arguments?.getLong(ARG_SONG_ID)?.toString() ?: "" }

    var binding: DialogSetRingtoneBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val inflated = DialogSetRingtoneBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.positiveButton?.setOnClickListener(DispatchingClickListener(this, 0))
        binding?.negativeButton?.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val ARG_SONG_ID: String = StringDecoder.decode("", "")
    }
}
