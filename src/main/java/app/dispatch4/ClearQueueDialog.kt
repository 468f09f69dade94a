/*
 * Shows a bottom sheet that holds its view binding only between createContentView and
 * onDestroyView. The confirm button is wired to ActionClickListener action 0, and the cancel
 * button to ClickDispatcher with the same id.
 */
package app.dispatch4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogClearQueueBinding

class ClearQueueDialog : BindingBottomSheet() {
    /**
     * Set in createContentView and cleared in onDestroyView, so no destroyed views are kept.
     */
    private var binding: DialogClearQueueBinding? = null

    companion object Companion {
        /**
         * Runs once when the class is initialized; the decoded value is discarded.
         */
        init {
            strings.StringDecoder.decode("", "")
        }
    }

    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?): View {
        val binding2 = DialogClearQueueBinding.inflate(inflater, group, false)
        binding = binding2
        val root = binding2.rootLayout
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Relies on createContentView having already set binding; if it is null here, !! throws.
        val binding = this.binding!!
        binding.cancelButton.setOnClickListener(ClickDispatcher(this, 0))
        val binding2 = this.binding
        binding2!!.confirmButton.setOnClickListener(ActionClickListener(this, 0))
    }
}
