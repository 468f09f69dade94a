/*
 * Shows rate dialogs through DialogManager. showDialog shows a RateAskDialog with a RatePresenter
 * as callback, and only while dialogShown is false. showDialogFor shows a RateDialogFragment whose
 * presenter takes a flag derived from flags, and only when the context is an Activity.
 * RateListener describes where a dialog was requested.
 */
package app.dispatch8

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.flags.ReviewPromptGate
import app.rate.RateAskDialog
import app.rate.RateDialogFragment
import strings.StringDecoder
import dev.android.player.app.business.dialog.DialogManager

object DialogHelper {
    /**
     * showDialog does nothing while this is true; nothing in this object sets it.
     */
    var dialogShown = false

    /** Where a rate dialog was asked for; the dialog logs it when shown. */
    interface RateListener {
        /**
         * The origin name; tag returns it unless overridden.
         */
        val source: String

        /** The screen the dialog was opened from, as the click handlers name it. */
        val tag: String
            get() = source

        /** The context the dialog was opened from. */
        val target: Context
    }
    fun showDialog(activity: Activity) {
        if (!dialogShown) {
            val index = ReviewPromptGate.getShownCount()
            // Counts 0 to 2 become the next count as text (for example, 1 gives "2"); any other
            // count gives an empty string.
            val str = if (index in 0..2) {
                val incremented = index + 1
                incremented.toString()
            } else {
                ""
            }
            val presenter = RatePresenter(activity)
            val dialog = RateAskDialog()
            dialog.arguments = bundleOf(StringDecoder.decode("", "") to true)
            dialog.callback = presenter
            DialogManager.showInActivity(activity, dialog)
        }
    }
    fun showDialogFor(context: Context, flags: Int) {
        // True when bit 4 of flags is clear; for example, flags 3 gives true and flags 5 gives
        // false.
        val isStar = (flags and 4) == 0
        // Non-Activity contexts show nothing; an Activity that is not an AppCompatActivity makes
        // the cast below throw.
        if (context is Activity) {
            val default = RateDialogFragment.DEFAULT_RATING
            val compatActivity = context as AppCompatActivity
            val presenter = RatePresenter(context, isStar)
            val dialog = RateDialogFragment()
            dialog.arguments = bundleOf(StringDecoder.decode("", "") to true)
            dialog.listener = presenter
            DialogManager.showInActivity(compatActivity, dialog)
        }
    }
}
