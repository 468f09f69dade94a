/*
 * Shows a bottom sheet confirming that feedback was sent, built on BigIconBottomSheet, which asks
 * this class for an icon id and a content view. createContent inflates the binding, shows a
 * message taken from the arguments or a string resource, and wires the positive button to two
 * handlers. The companion's show builds the dialog with its arguments, keeps the dismiss callback
 * on the instance and hands the dialog to DialogManager. onDestroyView releases the binding and
 * then runs the dismiss callback.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.bundle.BundleFactory
import app.dispatch4.ClickHandler
import app.dispatch5.SwitchCallback
import app.AppContextHolder
import strings.StringDecoder
import app.viewsupport.ViewHelper
import dev.android.player.app.business.dialog.BigIconBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.databinding.DialogFeedbackSuccessBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import attrs.AttrUtils

class FeedbackSuccessDialog : BigIconBottomSheet() {
    // Icon resource resolved from a theme attribute of the current app theme.
    override fun getIconResId(): Int {
            val theme = AppContextHolder.context.resources.newTheme()
            return AttrUtils.applyThemeAttribute(ThemeManager.currentTheme, theme, true, 2130969103, true).resourceId
        }
    /**
     * Non-null only from createContent until onDestroyView; the non-null assertions in
     * createContent hold only because the field is assigned on the line before them.
     */
    var binding5: DialogFeedbackSuccessBinding? = null
    /**
     * Run from onDestroyView and cleared right after, so a later view destruction finds null and
     * does not call it again.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun createContent(inflater: LayoutInflater, parent: FrameLayout): LinearLayout {
        binding5 = DialogFeedbackSuccessBinding.inflate(inflater, parent, false)

        // Falls back to the string resource when there are no arguments or the key maps to no
        // string.
        val message = arguments?.getString(messageKey) ?: getString(2131951788)
        binding5!!.message.text = message

        binding5!!.positiveButton.setOnClickListener(ClickHandler(this, 3))
        ViewHelper.Impl.attachListener(binding5!!.positiveButton, SwitchCallback(this, 2))

        return binding5!!.rootView
    }

    override fun insetsView(): View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared before the callback runs, so anything the callback triggers sees
        // no binding.
        binding5 = null
        onDismissCallback?.invoke()
        this.onDismissCallback = null
    }

    companion object {
        @JvmField
        val messageKey: String

        /**
         * Runs once when the companion is first loaded; the result of the first decode call is not
         * used.
         */
        init {
            StringDecoder.decode("", "")
            messageKey = StringDecoder.decode("", "")
        }

        fun show(activity: FragmentActivity, onDismissCallback: (() -> Unit)? = null) {
            val dialog = FeedbackSuccessDialog().apply {
                setArguments(
                    BundleFactory.create(
                        Pair(StringDecoder.decode("", ""), null),
                        Pair(StringDecoder.decode("", ""), true)
                    )
                )
                // Kept only as an in-memory field, not in the arguments Bundle, so an instance
                // that Android recreates from saved state starts with no callback.
                this.onDismissCallback = onDismissCallback
            }
            DialogManager.showInActivity(activity, dialog)
        }
    }
}
