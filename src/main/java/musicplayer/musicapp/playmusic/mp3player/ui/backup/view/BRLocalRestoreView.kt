package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewLocalRestoreOperationBinding

/** Row that opens the restore-from-local-file flow. */
class BRLocalRestoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding: ViewLocalRestoreOperationBinding

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_local_restore_operation, this)
        binding = ViewLocalRestoreOperationBinding.bind(this)
    }
}
