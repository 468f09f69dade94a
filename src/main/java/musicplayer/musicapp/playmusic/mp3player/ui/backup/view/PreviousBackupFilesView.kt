/*
 * A collapsible panel that lists earlier backup files and has a restore button. Tapping the header
 * container shows or hides the list, rotates the arrow and reports the new state; collapsing also
 * clears the adapter's selection. The adapter reports selection through onFileSelected, which
 * enables the button and makes it opaque. The button passes the adapter's selected file to
 * onRestoreClickListener, and it starts disabled at 0.2 alpha.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import app.backup.adapter.BackupFileAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.api.services.drive.model.File
import dimens.getViewDimen
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPreviousBackupFilesBinding
import app.prefs.setRoundedOutline
import app.backup.ui.RoundedBorderDrawable

class PreviousBackupFilesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0) {

    val binding: ViewPreviousBackupFilesBinding
    var expanded: Boolean = false
    private var onExpandChangedListener: ((isExpanded: Boolean) -> Unit)? = null
    /**
     * Renaming the setter avoids a JVM signature clash with setOnRestoreClickListener below, which
     * has the same name and parameter type.
     */
    @set:JvmName("setOnRestoreClickListenerValue")
    var onRestoreClickListener: ((file: File) -> Unit)? = null
    /**
     * Property initializers run before init, so the adapter already exists when init attaches it
     * to the list.
     */
    val adapter = BackupFileAdapter(::onFileSelected)

    init {
        orientation = VERTICAL

        val colorBorderStart = context.getColor(R.color.colorSubTitle)
        val colorBorderEnd = context.getColor(R.color.colorTextLessDisable)
        val radius = resources.getDimension(R.dimen.rounded_corner)
        // One dp in pixels, so the border is 1dp wide.
        val borderWidthDp = resources.displayMetrics.density

        background = RoundedBorderDrawable(
            radius = radius,
            borderWidth = borderWidthDp,
            colorBorderStart = colorBorderStart,
            colorBorderEnd = colorBorderEnd
        )
        inflate(context, R.layout.view_previous_backup_files, this)
        binding = ViewPreviousBackupFilesBinding.bind(this)

        binding.recyclerView.apply {
            adapter = this@PreviousBackupFilesView.adapter
            // Item changes, such as a change of selection, redraw without animation.
            itemAnimator = null
            setAnimation(null)
        }
        binding.secondContainer.setRoundedOutline(getViewDimen(R.dimen.rounded_corner, this))
        binding.secondContainer.setOnClickListener {
            toggleExpanded()
        }

        binding.button.isEnabled = false
        binding.button.alpha = 0.2f

        binding.button.setOnClickListener {
            val file = adapter.selectedFile
            // A click with no selected file does nothing.
            if (file != null) {
                onRestoreClickListener?.invoke(file)
            }
        }


    }

  /**
   * false puts the button back in its starting disabled, faded state.
   */
  private fun onFileSelected(selected: Boolean) {
        binding.button.isEnabled = selected
        binding.button.alpha = if (selected) 1f else 0.2f
    }

    fun toggleExpanded() {
        expanded = !expanded
        binding.firstContainer.visibility = if (expanded) VISIBLE else GONE
        if (!expanded) {
            // A reopened list starts with no file selected.
            adapter.clearSelection()
        }
        // The arrow turns to 180 degrees when expanded and back to 0 when collapsed, over 180 ms.
        binding.icon.animate()
            .rotation(if (expanded) 180f else 0f)
            .setDuration(180L)
            .start()

        onExpandChangedListener?.invoke(expanded)
    }

    fun setOnExpandChangedListener(listener: (isExpanded: Boolean) -> Unit) {
        onExpandChangedListener = listener
    }

    fun setOnRestoreClickListener(listener: (file: File) -> Unit) {
        onRestoreClickListener = listener
    }
}
