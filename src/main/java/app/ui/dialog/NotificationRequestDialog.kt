/*
 * A bottom sheet that inflates its binding in createContentView and wires its buttons in
 * onViewCreated. Because binding is lateinit, createContentView must run first. The first button
 * gets ActionClickListener kind 0, and the second goes to ClickDispatcher.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch4.ClickDispatcher
import analytics.EventTracker
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogNotificationRequestBinding
import strings.StringDecoder

class NotificationRequestDialog : BindingBottomSheet() {

    companion object {

        const val requestCode: Int = 0
    }

    /**
     * TextSizeLayoutListener reads this during a layout pass, after it has been set.
     */
    lateinit var binding: DialogNotificationRequestBinding

    public override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogNotificationRequestBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Allows two lines here; the layout listener shrinks the text when a button wraps.
        binding.secondButton.setMaxLines(2)
        val targetView = binding.secondButton
        val listener = TextSizeLayoutListener(targetView,this)
        val observer = targetView.viewTreeObserver
        observer.addOnGlobalLayoutListener(listener)

        EventTracker.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // The root view is the payload so the listener can get a Context for WorkManager.
        binding.firstButton.setOnClickListener(ActionClickListener(0, view, this))

        binding.secondButton.setOnClickListener(ClickDispatcher(this,2))
    }
}
