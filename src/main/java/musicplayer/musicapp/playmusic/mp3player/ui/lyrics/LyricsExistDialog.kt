/*
 * Presents a bottom sheet with two buttons. In onViewCreated, each button is wired to its own
 * dispatcher object, which is given this dialog. The binding exists only from createContentView
 * until onDestroyView, which sets it to null.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.ViewClickDispatcher
import app.dispatch4.ClickDispatcher2
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewDialogLyricsExistBinding
import unnamed.DispatchingSupplier

class LyricsExistDialog : BindingBottomSheet() {

    private var binding: ViewDialogLyricsExistBinding? = null

    /**
     * Nullable and never assigned by this class, so it stays null unless it is set from outside.
     */
    var callback: DispatchingSupplier? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ViewDialogLyricsExistBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls turn these listener assignments into no-ops when the binding is null,
        // instead of throwing.
        binding?.firstButton?.setOnClickListener(ClickDispatcher2(this, 9))
        binding?.secondButton?.setOnClickListener(ViewClickDispatcher(this, 11))
    }

    companion object LyricsExistDialogCompanion

}
