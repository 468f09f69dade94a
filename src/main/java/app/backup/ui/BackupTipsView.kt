package app.backup.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBackupTipsBinding

/** The banner that tells a running backup or restore on top of the other screens. */
class BackupTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewBackupTipsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTips(text: CharSequence?) {
        binding.tipsText.text = text
    }
}
