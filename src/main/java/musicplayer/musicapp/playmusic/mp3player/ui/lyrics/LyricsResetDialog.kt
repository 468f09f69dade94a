/*
 * Shows a bottom sheet with two buttons. Each button gets a click dispatcher built from this
 * dialog and the same number. The binding is created in createContentView and cleared in
 * onDestroyView.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ClickDispatcher as ResetClickListener
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogLyricsResetBinding

class LyricsResetDialog : BindingBottomSheet() {

    /**
     * Non-null only between createContentView and onDestroyView. The binding!! calls in
     * onViewCreated rely on that order.
     */
    private var binding: DialogLyricsResetBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogLyricsResetBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two listeners come from different classes: an aliased import for the primary button
        // and a fully qualified name for the secondary one.
        binding!!.primaryButton.setOnClickListener(ResetClickListener(this, 7))
        binding!!.secondaryButton.setOnClickListener(click.ClickDispatcher(this, 7))
    }

    companion object LyricsResetDialogCompanion

}
