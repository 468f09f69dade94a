/*
 * Action row that inflates its layout into itself and binds to it. The description starts hidden
 * and shows only for non-empty text. Disabling the row dims it to half opacity.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBrOperationBinding

/** One backup / restore action row: title, icons and an optional description line. */
class BROperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    val binding: ViewBrOperationBinding
    /**
     * Second name for binding.
     */
    val operationBinding: ViewBrOperationBinding get() = binding

    init {
        inflate(context, R.layout.view_br_operation, this)
        binding = ViewBrOperationBinding.bind(this)
        binding.descriptionText.isVisible = false
    }

    fun setTitle(title: CharSequence?) {
        binding.titleText.text = title
    }

    fun setDescription(description: CharSequence?) {
        binding.descriptionText.text = description
        // Null or empty text sets the line to GONE, so it takes no space.
        binding.descriptionText.isVisible = !description.isNullOrEmpty()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only this view's own alpha and enabled state change. Calling setEnabled on this layout
        // does not pass the state down to its child views.
        alpha = if (enabled) 1.0f else 0.5f
    }
}
