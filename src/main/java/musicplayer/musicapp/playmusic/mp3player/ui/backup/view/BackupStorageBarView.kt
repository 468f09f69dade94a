package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBackupStorageBarBinding

class BackupStorageBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    val normalColor = context.getColor(R.color.status_normal)
    val overflowColor = context.getColor(R.color.colorOverlayError)
    val binding: ViewBackupStorageBarBinding
    var debugForceOverflow: Boolean = false

    init {
        val color = context.getColor(R.color.status_selected)

        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.view_backup_storage_bar, this)

        binding = ViewBackupStorageBarBinding.bind(this)
        binding.storageUsageBar.apply {
            setTrackColor(context.getColor(R.color.colorTextLessDisable))
            setPrimaryColor(color)
        }
        binding.footerDivider.backgroundTintList = ColorStateList.valueOf(color)


    }
}
