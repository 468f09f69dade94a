/*
 * Shows a themed, single-instance loading dialog with an optional message. Callers go through the
 * companion or LoadingDialogController, which keeps the one live fragment in the shared instance
 * field: show closes any previous dialog, builds a new fragment with arguments and adds it with a
 * commit that tolerates state loss, and dismiss closes it and clears the field. The fragment
 * styles its view from the current app theme, shows the message only when it is non-empty, and
 * applies one cancel flag to back-press and outside-touch cancelling.
 */
package app.loading

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.AppContextHolder
import app.bundle.BundleFactory
import dev.android.player.app.business.dialog.databinding.DialogLoadingComponentBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import app.dispatch8.ProviderThunk
import strings.StringDecoder
import app.ui.clicks.ValueSupplier

class LoadingDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only between those calls;
     * the !! uses below rely on that order.
     */
    var binding: DialogLoadingComponentBinding? = null

    companion object {
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        @JvmField
        val ARG_KEY: String = StringDecoder.decode("", "")

        @JvmField
        var instance: LoadingDialogFragment? = null

        @JvmField
        val controller = LoadingDialogController

        fun showDefault(activity: FragmentActivity?) = LoadingDialogController.showDefault(activity)

        fun show(activity: FragmentActivity?, message: String? = null) = LoadingDialogController.show(activity, message)

        fun dismiss() = LoadingDialogController.dismiss()

        fun hide() = LoadingDialogController.dismiss()
    }

    /**
     * Both values are computed on first access; onStart casts the first to Boolean and
     * onViewCreated casts the second to CharSequence, so a value of the wrong type throws there.
     */
    val cancelableProvider = lazy(ProviderThunk(this, 2))

    val messageProvider = lazy(ValueSupplier(this, 3))

    override fun getTheme(): Int {
        return 2132017488
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoadingComponentBinding.inflate(inflater, container, false)


        try {
            // Rounded background and progress tint are resolved from the current app theme
            val root = binding!!.root
            val background = GradientDrawable()
            // A fresh theme with ThemeManager.themeResId applied is used, so the colour follows
            // that style as it is when the view is built.
            val backgroundTheme: Resources.Theme = AppContextHolder.context.resources.newTheme()
            backgroundTheme.applyStyle(ThemeManager.themeResId, true)
            val backgroundValue = TypedValue()
            backgroundTheme.resolveAttribute(2130968908, backgroundValue, true)
            background.setColor(backgroundValue.data)
            background.setCornerRadius(com.google.android.play.core.appupdate.d_2.q(16f))
            root.background = background

            val progressDrawable: Drawable = binding!!.progress.getIndeterminateDrawable()
            val progressTheme: Resources.Theme = AppContextHolder.context.resources.newTheme()
            progressTheme.applyStyle(ThemeManager.themeResId, true)
            val progressValue = TypedValue()
            progressTheme.resolveAttribute(2130968916, progressValue, true)

            progressDrawable.setColorFilter(
                progressValue.data,
                PorterDuff.Mode.MULTIPLY
            )
        } catch (e: Exception) {
            // Styling failures are only logged; the inflated view is still returned, just without
            // the custom background or tint.
            e.printStackTrace()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // One flag drives both back-press cancelling and cancelling by touching outside the
        // dialog.
        dialog?.setCancelable(cancelableProvider.value as Boolean)
        dialog?.setCanceledOnTouchOutside(cancelableProvider.value as Boolean)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        binding!!.run run@{

            // An empty or null message hides the text view completely instead of leaving a blank
            // gap.
            val value = messageProvider.value as CharSequence?
            if (!TextUtils.isEmpty(value)) {
                this@run.message.visibility = View.VISIBLE
                this@run.message.text = value
            } else {
                this@run.message.visibility = View.GONE
            }
        }

    object LoadingDialogController {
        @JvmStatic
        fun showDefault(activity: FragmentActivity?) = show(activity)

        @JvmStatic
        fun show(activity: FragmentActivity?, message: String? = null) {
            try {
                // Any dialog still showing is closed first, so at most one is tracked at a time.
                instance?.dismiss()

                instance = LoadingDialogFragment().apply {
                    arguments = BundleFactory.bundleOf(
                        StringDecoder.decode("", "") to false,
                        StringDecoder.decode("", "") to message
                    )
                }

                activity?.apply {
                    supportFragmentManager.apply {
                        beginTransaction().apply {
                            add(instance!!, StringDecoder.decode("", ""))
                            // Allowing state loss lets show run after the activity has saved its
                            // state, at the risk of the transaction being lost on restore.
                            commitAllowingStateLoss()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // On failure the reference is cleared, so a later dismiss does nothing.
                instance = null
            }
        }

        @JvmStatic
        fun dismiss() {
            try {
                // Allowing state loss avoids the exception a normal dismiss throws after state is
                // saved; a null instance makes this a no-op.
                instance?.dismissAllowingStateLoss()

                instance = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
