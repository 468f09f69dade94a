package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import dev.android.stackblur.StackBlurManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentRestoreDeletingBinding

/** The blurred picture of the screen behind the deleting overlay. */
val FragmentRestoreDeletingBinding.snapshotView: AppCompatImageView get() = root.findViewById(R.id.restore_deleting_snapshot)

/** A blurred copy of this bitmap at a third of its size, or null when blurring fails. The bitmap is recycled. */
suspend fun Bitmap.blurBackground(radius: Int): Bitmap? = withContext(Dispatchers.Default) {
    runCatching {
        val w = (width / 3).coerceAtLeast(1)
        val h = (height / 3).coerceAtLeast(1)
        val scaled = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(scaled).drawBitmap(this@blurBackground, Rect(0, 0, width, height), Rect(0, 0, w, h), null)
        recycle()
        val blurred = StackBlurManager.process(scaled, radius)
        scaled.recycle()
        blurred
    }.getOrNull()
}

/** Fades this view to [alpha]. */
fun View.animateAlpha(alpha: Float) {
    animate().alpha(alpha).setDuration(300L).start()
}
