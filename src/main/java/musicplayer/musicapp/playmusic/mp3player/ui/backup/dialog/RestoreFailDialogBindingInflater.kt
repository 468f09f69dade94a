/*
 * Singleton function object that inflates DialogRestoreFailTipsBinding, passing the inflater,
 * parent and attach flag through unchanged, so it fits wherever an inflate function of that shape
 * is expected.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogRestoreFailTipsBinding

/**
 * Inflates the [DialogRestoreFailTipsBinding] of the restore-fail dialog.
 */
object RestoreFailDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogRestoreFailTipsBinding {
    override fun invoke(
        p1: LayoutInflater, p2: ViewGroup?,
        p3: Boolean
    ): DialogRestoreFailTipsBinding =
        DialogRestoreFailTipsBinding.inflate(p1, p2, p3)
}
