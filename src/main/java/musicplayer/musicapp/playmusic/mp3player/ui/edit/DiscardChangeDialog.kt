/*
 * A bottom sheet that asks whether to drop unsaved edits. The first button only closes the sheet.
 * The second closes it and then calls finish() on the parent fragment. It must be shown as a child
 * of a BaseEditFragment, because the second button casts parentFragment to that type and uses !!.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDiscardChangeBinding
import strings.StringDecoder

class DiscardChangeDialog : BindingBottomSheet() {

    companion object {
        val tag =
            StringDecoder.decode("", "")
    }

    var binding: DialogDiscardChangeBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogDiscardChangeBinding.inflate(inflater, container, false)
        // The binding stays set from here until onDestroyView, and both click listeners rely on it
        // being non-null in that span.
        return binding!!.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.firstButton.setOnClickListener {
            dismiss()
        }
        binding!!.secondButton.setOnClickListener {
            // The cast and !! throw if the sheet has no parent fragment or the parent is not a
            // BaseEditFragment.
            dismiss()
            (parentFragment as BaseEditFragment?)!!.finish()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


}
