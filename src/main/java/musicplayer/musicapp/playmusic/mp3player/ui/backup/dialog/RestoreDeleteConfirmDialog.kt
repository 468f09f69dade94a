/*
 * Bottom-sheet dialog that confirms deleting the restore entries selected in the activity-scoped
 * RestoreSelectorViewModel. It reads the selection once when the view is created and closes at
 * once if nothing is selected. Otherwise it picks the title and message from the counts of
 * selected playlist UUIDs and file names, bolding the tagged parts in the theme colour. Confirming
 * calls deleteSelected on the shared view model and then dismisses. Cancelling the dialog itself
 * logs an analytics event.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.typeface.HtmlBoldStyle
import app.typeface.formatBoldTags
import app.analytics.logEvent
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogRestoreDeleteConfirmBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel

class RestoreDeleteConfirmDialog : BindingBottomSheet() {
    /**
     * activityViewModels returns the instance shared with the activity, so the selection read here
     * is the one the activity's other screens build.
     */
    val viewModel: RestoreSelectorViewModel by activityViewModels()
    val binding: DialogRestoreDeleteConfirmBinding by bindContent(DialogRestoreDeleteConfirmBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取选中项
        val sel = viewModel.selection.value
        val fNum = sel.selectedPlaylistUuids.size
        val sNum = sel.selectedFileNames.size
        // With nothing selected there is nothing to delete, so the dialog closes before any click
        // listener is set.
        if (fNum == 0 && sNum == 0) {
            dismiss()
            return
        }
        val themeColor = ThemeUtils.getDefaultThemeColor(view.context)
        val highLightStyle = HtmlBoldStyle(boldColor = themeColor)

        // Both kinds are selected: for example, 2 playlists and 1 file fill delete_all_tip2 with
        // the plural _3 phrase for the 2 and the single _4 phrase for the 1.
        if (fNum > 0 && sNum > 0) {
            binding.messageText.setText(R.string.delete_all_tip)
            binding.titleText.text = getString(
                R.string.delete_all_tip2,
                pluralString(fNum, true),
                pluralString(sNum, false)
            ).formatBoldTags(highLightStyle)
        } else if (fNum > 0) {
            // Only playlists are selected: a count of 1 takes the single resource and any larger
            // count the plural one, with the count as the format argument.
            val delRes = if (fNum > 1) R.string.delete_tip_plural_1 else R.string.delete_tip_single_1

            binding.messageText.text = getString(delRes, fNum).formatBoldTags(highLightStyle)
            binding.titleText.setText(R.string.delete_title)
        } else {
            // Only files are selected, so the same single-or-plural rule applies with the _2
            // resources.
            val delRes = if (sNum > 1) R.string.delete_tip_plural_2 else R.string.delete_tip_single_2

            binding.messageText.text = getString(delRes, sNum).formatBoldTags(highLightStyle)
            binding.titleText.setText(R.string.delete_title)
        }

        binding.cancelButton.setOnClickListener {
            dismissSafely()
        }
        binding.confirmButton.setOnClickListener {
            viewModel.deleteSelected()
            dismissSafely()
        }


    }


    /**
     * 复数形式
     */
    private fun pluralString(number: Int, isWa: Boolean): String {
        // isWa picks the _3 pair for the playlist count or the _4 pair for the file count. Exactly
        // 1 gets the single form and any other number the plural form, with the number passed as
        // the format argument.
        return getString(when (isWa) {
            true -> when (number == 1) {
                true -> R.string.delete_tip_single_3
                false -> R.string.delete_tip_plural_3
            }
            false -> when (number == 1) {
                true -> R.string.delete_tip_single_4
                false -> R.string.delete_tip_plural_4
            }
        }, number)
    }

    /**
     * This is reached on cancellation by back or an outside touch; both buttons dismiss instead.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
    }

    companion object
}
