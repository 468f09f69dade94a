/*
 * Bottom sheet asking the user to reauthorize Google Drive. Confirm sets reauthorizeRequested and
 * then dismisses; cancel only dismisses. When the view is destroyed without that flag and the
 * activity is not finishing, a toast is shown. The flag and dependency are public so the code that
 * opens the sheet can set or read them.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogGoogleDriveReauthorizeBinding
import app.album.more.DeferredTask

class GoogleDriveReauthorizeDialog : BindingBottomSheet() {

    private var binding: DialogGoogleDriveReauthorizeBinding? = null
    var dependency: DeferredTask? = null
    /**
     * Must be true before dismiss() runs for onDestroyView to skip the toast.
     */
    var reauthorizeRequested = false

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val outerBinding = DialogGoogleDriveReauthorizeBinding.inflate(inflater, container, false)
        binding = outerBinding
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        val activity = getActivity()
        // Covers both cancel and any other dismissal, as long as reauthorization was not
        // requested.
        if (activity != null && !reauthorizeRequested && !activity.isFinishing) {
            ToastCompat.c(activity, 2131952067, false).g()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.confirmButton.setOnClickListener {
            requestReauthorization()
        }

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Public, so it can be triggered from outside the confirm button. The flag is set first so
     * that the teardown in onDestroyView sees it.
     */
    fun requestReauthorization() {
        reauthorizeRequested = true
        dismiss()
    }
}
