/*
 * Handles clicks for three unrelated screens through one listener, choosing the behaviour by an
 * integer kind: the battery dialog's action button, a scan filter option, and removal of a list
 * item. The host and view fields are untyped and are cast inside each branch. The kind chosen at
 * construction must therefore match the argument types, or the click throws ClassCastException.
 */
package app.battery

import android.view.View
import android.widget.CheckedTextView
import app.list.RemovableItemAdapter
import app.model2.ActivityStack
import strings.StringDecoder
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFilterPanelView

class ActionClickListener : View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 for the battery dialog, 1 for the scan filter panel, and any
     * other value for item removal.
     */
    val kind: Int
    val host: Any?
    val view: Any?

    constructor(view: View, host: ScanFilterPanelView) {
        kind = 1
        this.host = host
        this.view = view
    }

    /**
     * Callers pass arguments in the order each branch casts them: for kind 0, the
     * BatteryOptimizationDialog and then its root view; for removal, the view holder and then its
     * adapter.
     */
    constructor(kind: Int, host: Any?, view: Any?) {
        this.kind = kind
        this.host = host
        this.view = view
    }

    override fun onClick(clicked: View) {
        when (kind) {
            // Battery optimization dialog: open the system settings, then close the dialog
            0 -> {
                val dialog = host as BatteryOptimizationDialog
                val target = view as View
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    if (dialog.enabled) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                )
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    if (dialog.enabled) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                )
                // Prefers the activity tracked by ActivityStack. When none is available, the
                // view's context is used, and openBatterySettings adds FLAG_ACTIVITY_NEW_TASK if
                // that context is not an Activity.
                val currentActivity = ActivityStack.getInstance().currentActivity?.get()
                if (currentActivity == null) {
                    BatteryOptimizationHelper.openBatterySettings(target.context)
                } else {
                    BatteryOptimizationHelper.openBatterySettings(currentActivity)
                }
                // Kept in the companion, so it stays set after this dialog instance is gone.
                BatteryOptimizationDialog.acknowledged = true
                dialog.dismissSafely()
            }

            // Scan filter option: toggle it and update the panel's group
            1 -> {
                val target = view as View
                val panel = host as ScanFilterPanelView
                (target as CheckedTextView).toggle()
                // The toggle runs first, so clearChecked sees the option's new checked state.
                ScanFilterPanelView.clearChecked(target, panel.binding.groupTwo)
            }

            // Remove the clicked item from the adapter's list
            else -> {
                val holder = host as RemovableItemAdapter.ItemViewHolder
                val adapter = view as RemovableItemAdapter
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a position;
                // removeAt(-1) would throw IndexOutOfBoundsException.
                if (holder.bindingAdapterPosition != -1) {
                    adapter.items.removeAt(holder.bindingAdapterPosition)
                    try {
                        adapter.notifyItemRemoved(holder.bindingAdapterPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs whether or not notifyItemRemoved threw, so the list is redrawn from
                        // items either way.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
