/*
 * Shows the combined backup size as short formatted text above a bar in which the song bytes form
 * the primary fill and the rest of the bar stands for playlists. init sets the bar and divider
 * colours once after inflating; each bind call then updates the text and progress, or hides the
 * view for null.
 */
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

    /** Shows the space the backed-up songs and playlists ([info]: their bytes) take; hidden before it is known. */
    fun bind(info: Pair<Long, Long>?) {
        if (info == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val (songBytes, playlistBytes) = info
        val total = songBytes + playlistBytes
        binding.secondTextView.text = android.text.format.Formatter.formatShortFileSize(context, total)
        // For example, 300 song bytes and 100 playlist bytes give a total of 400 and a progress of
        // 0.75. A zero total shows an empty bar instead of dividing by zero.
        binding.storageUsageBar.progress = if (total > 0L) songBytes.toFloat() / total else 0f
        // A secondary fill of 1 covers the whole bar, so the part beyond the primary fill is the
        // playlist share.
        binding.storageUsageBar.secondaryProgress = if (total > 0L) 1f else 0f
        // StorageUsageBar's progress setters do not redraw, so the redraw is requested here.
        binding.storageUsageBar.invalidate()
    }
}
