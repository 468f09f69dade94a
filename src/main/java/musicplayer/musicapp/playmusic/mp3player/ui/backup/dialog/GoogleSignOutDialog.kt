/*
 * Bottom sheet confirming a Google sign-out. Confirm asks the host to sign out and wipe the cache,
 * then dismisses; cancel only dismisses. The host is assigned from outside after construction. The
 * binding lives only between createContentView and onDestroyView.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogGoogleSignOutBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupActivityHost

class GoogleSignOutDialog : BindingBottomSheet() {

    interface Listener

    private var binding: DialogGoogleSignOutBinding? = null
    @JvmField
    var host: BackupActivityHost? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val outerBinding = DialogGoogleSignOutBinding.inflate(inflater, container, false)
        binding = outerBinding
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

        binding!!.confirmButton.setOnClickListener {
            // The local copy allows the null check to hold, because host is a mutable field.
            val host = this.host
            if (host != null) {
                host.onSignOutAndWipeCache()
            }
            // Dismisses even when no host is set, in which case confirm only closes the sheet.
            dismiss()
        }

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}
