/*
 * Names for the views of the restore content page and of the selector's tab strip. Some return
 * generated binding fields; the others look a view up by id under the root on every read. Several
 * names are second names for the same view, so code using either name touches one widget.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentRestoreContentBinding

// The views of fragment_restore_content under the names the restore screen uses.

val FragmentRestoreContentBinding.recyclerView: RecyclerView get() = rvInform
/**
 * Same view as recyclerView.
 */
val FragmentRestoreContentBinding.list: RecyclerView get() = rvInform
/**
 * The checkbox that selects everything.
 */
val FragmentRestoreContentBinding.selectAllCheckBox: AppCompatCheckBox get() = checkbox
val FragmentRestoreContentBinding.topContainer: ConstraintLayout get() = clInfo

/** The tabs: all, to restore, on this device. */
val FragmentRestoreContentBinding.titleText: AppCompatTextView get() = root.findViewById(R.id.tab_restore_all)
val FragmentRestoreContentBinding.actionText: AppCompatTextView get() = root.findViewById(R.id.tab_restore_pending)
val FragmentRestoreContentBinding.subtitleText: AppCompatTextView get() = root.findViewById(R.id.tab_restore_on_device)
/**
 * The three action views are the tab texts under the View type. Primary is the all tab, secondary
 * the pending tab, and tertiary the on-device tab.
 */
val FragmentRestoreContentBinding.primaryAction: View get() = titleText
val FragmentRestoreContentBinding.secondaryAction: View get() = actionText
val FragmentRestoreContentBinding.tertiaryAction: View get() = subtitleText

/**
 * The empty-state views are found by id on each read, like the tabs.
 */
val FragmentRestoreContentBinding.emptyLayout: LinearLayoutCompat get() = root.findViewById(R.id.restore_empty_layout)
val FragmentRestoreContentBinding.emptyImage: AppCompatImageView get() = root.findViewById(R.id.restore_empty_image)
val FragmentRestoreContentBinding.emptySubImage: AppCompatImageView get() = root.findViewById(R.id.restore_empty_sub_image)
val FragmentRestoreContentBinding.emptyText: AppCompatTextView get() = root.findViewById(R.id.restore_empty_text)

/** The tabs of the restore selector screen; the content moves below them while they show. */
val musicplayer.musicapp.playmusic.mp3player.databinding.ActivityRestoreSelectorBinding.tabLayout: android.widget.LinearLayout
    get() = root.findViewById(R.id.restore_tab_layout)
