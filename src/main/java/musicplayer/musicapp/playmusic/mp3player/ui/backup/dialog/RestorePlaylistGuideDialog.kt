/*
 * A bottom sheet that tells the user how to restore a playlist and shows the backup folder path.
 * It places the arrow image and the icon to suit the layout direction and the screen ratio. It
 * then fills the description with a bold-styled string that includes the readable backup
 * directory. The binding exists only from createContentView until onDestroyView. feedbackCallback
 * is invoked on every dismiss and is cleared when the view is destroyed.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import app.ui.helpers.CallbackAdapter2
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.backup.BackupConstants
import app.backup.BackupFileUtils
import clicks.ViewClickDispatcher
import dev.android.player.app.business.dialog.BindingBottomSheet
import app.device.DeviceUtils
import dimens.DimenUtils
import app.sort.dialog.ClickDispatcher
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogRestorePlaylistGuideBinding
import startup.StartupTasks
import strings.StringDecoder
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import app.typeface.TypefaceCache
import app.prefs.ScreenUtils

class RestorePlaylistGuideDialog : BindingBottomSheet() {
    override fun insetsView(): View? = null

    /**
     * Set in createContentView and nulled in onDestroyView, so the binding!! reads are valid only
     * while the view exists.
     */
    var binding: DialogRestorePlaylistGuideBinding? = null

    /**
     * Invoked from onDismiss. It is cleared in onDestroyView so the dialog stops holding the
     * host's lambda once its view is gone.
     */
    var feedbackCallback: (() -> Unit)? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogRestorePlaylistGuideBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding!!.actionsLayout,
            CallbackAdapter2(this, 5)
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        feedbackCallback = null
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (DeviceUtils.isRtl(view.context)) {
            binding!!.arrowImage.setImageResource(2131755193)
        }
        // Ratios above 0.7 (e.g. 0.75) take this branch with a bias of 0.52. Ratios from just
        // above 0.62 up to 0.7 (e.g. 0.65) take the next branch with a bias of 0.35. At 0.62 or
        // below the XML placement is kept.
        if (ScreenUtils.getScreenRatio(
                view.context
            ) > 0.7f
        ) {
            binding!!.arrowImage.setImageResource(2131755192)
            val iconImage =
                binding!!.iconImage
            val layoutParams = iconImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias =
                0.52f
            layoutParams.marginEnd = DimenUtils.getFragmentDimenPx(2131165449, this)
            // Assigning the params back makes the view request a new layout with the changed bias
            // and margin.
            iconImage.layoutParams = layoutParams
        } else if (ScreenUtils.getScreenRatio(
                view.context
            ) > 0.62f
        ) {
            val iconImage =
                binding!!.iconImage
            val layoutParams = iconImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias =
                0.35f
            layoutParams.marginEnd = DimenUtils.getFragmentDimenPx(2131165403, this)
            iconImage.layoutParams = layoutParams
        }
        view.background = null
        heightController.behavior.isDraggable = false
        // The sheet opens at full height and cannot be dragged, so it closes only through its own
        // controls or a dismiss.
        val controller = heightController
        controller.fullHeight = true
        controller.behavior.isDraggable = false
        // The style pairs a cached typeface with a resource color and is applied to the bold tags
        // in the description string.
        val boldStyle = HtmlBoldStyle(
            typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(
                binding!!.descriptionText.context,
                StringDecoder.decode("", "")
            ),
            boldColor = binding!!.descriptionText.context.getColor(
                2131100877
            )
        )
        // Drop the leading prefix from the backup folder path before showing it
        val displayPath = if (BackupFileUtils.getReadablePath(BackupConstants.backupDirectory)
                .startsWith(StringDecoder.decode("", ""))
        ) {
            BackupFileUtils.getReadablePath(BackupConstants.backupDirectory)
                .replaceFirst(StringDecoder.decode("", ""), "")
        } else {
            BackupFileUtils.getReadablePath(BackupConstants.backupDirectory)
        }
        // The path is combined with U+200E, the left-to-right mark, so it reads in order inside
        // right-to-left text. The result is inserted into the string resource, and formatBoldTags
        // then turns its bold tags into styled text.
        val p = SharedHelpers.formatBoldTags(
            getString(
                2131952527,
                StartupTasks.concatWithChar(
                    '\u200e',
                    "",
                    displayPath
                )
            ),
            boldStyle
        )
        binding!!.descriptionText.setText(p as CharSequence)
        binding!!.iconImage.setOnClickListener(ClickDispatcher(this, 17))
        binding!!.actionButton.setOnClickListener(
            ViewClickDispatcher(this, 10)
        )
    }

    /**
     * The callback runs on every dismissal, whichever control or gesture caused it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        feedbackCallback?.invoke()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
