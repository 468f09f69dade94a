/*
 * Bottom sheet with a confirm button and a cancel button. Its mode is read on first use from a
 * DispatchFunction call and cast to Mode. The two clicks go through dispatching listeners built
 * with this sheet and a number. ScanHelper's gate is completed on every dismissal.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bootstrap.ScanHelper
import app.callbacks2.ViewClickDispatcher
import app.pinyin.DispatchFunction
import app.ui.click.DispatchingClickListener
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogRestoreFailTipsBinding
import strings.StringDecoder

class RestoreFailDialog : BindingBottomSheet() {

    enum class Mode {
        RestoreAll,
        RestorePlaylist,
        GoToCloudBackup,
        GoToCloudRestore;

        /**
         * Second names for the four constants. Each name refers to the same instance, so ==
         * comparisons agree whichever name is used.
         */
        companion object {
            val GLOBAL = RestoreAll
            val PLAYLIST = RestorePlaylist
            val DRIVE_OLD = GoToCloudRestore
            val DRIVE_NEW = GoToCloudBackup
        }
    }

    /**
     * Set in createContentView and cleared in onDestroyView, so the !! reads hold only between
     * those two calls.
     */
    private var binding: DialogRestoreFailTipsBinding? = null

    var actionTaken = false

    /**
     * lazy runs the call once, on the first read of value. The cast throws if the call returns
     * anything but a Mode.
     */
    val modeLazy = lazy { DispatchFunction(this, 12)() as Mode }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RestoreFailDialogBindingInflater(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.confirmButton.setOnClickListener(DispatchingClickListener(this, 15))
        binding!!.cancelButton.setOnClickListener(ViewClickDispatcher(this, 16))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on each dismissal, whichever button or gesture closed the sheet.
        ScanHelper.completeGate()
    }

    companion object {
        // The key ScanHelper puts the mode under
        val ARG_MODE: String = StringDecoder.decode("", "")
    }
}
