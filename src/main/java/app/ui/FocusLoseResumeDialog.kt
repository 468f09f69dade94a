/*
 * A bottom sheet that pauses the player, calls fastForward and resets the playlist statics
 * whenever it is closed through dismiss(Boolean). The first button closes it with resume on, which
 * also enables the equalizer and sends a local broadcast; the icon and the second button close it
 * without. A checkbox keeps its state in FocusLossPrefs, each view creation stores keyFounded as
 * 1, and analytics events are logged when the view is created and destroyed. Launcher passes a
 * boolean argument that onDismiss reads to decide whether to call ScanHelper.start().
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.bootstrap.ScanHelper
import dimens.DimenUtils
import app.prefs.ScreenUtils
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.utils.statics.PlayerActionStatics
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.WeakHashMap
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogFocusLoseResumeDialogBinding
import player2.PlayerServiceClient
import strings.StringDecoder

class FocusLoseResumeDialog : BindingBottomSheet() {
    @JvmField
    var binding: DialogFocusLoseResumeDialogBinding? = null
    /**
     * Set only by the first button, so onDestroyView can tell a resume close from every other
     * close.
     */
    @JvmField
    var resumed = false

    /**
     * Returning null means no separate view is given to the base class for insets; the container
     * gets its own listener below.
     */
    override fun insetsView(): View?
        = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        with(DialogFocusLoseResumeDialogBinding.inflate(inflater, parent, false)) {
            binding = this
            val listener = InsetsListener(this@FocusLoseResumeDialog, 0)
            
            ViewCompat.setOnApplyWindowInsetsListener(container, listener)
        }
        // binding was assigned inside the with block above, so the non-null assertion holds here.
        return binding!!.rootLayout
    }

    override fun getLayoutType(): Int
        = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = null
        // Keeps the sheet at its content height instead of stretching to full height.
        heightController.fullHeight = false

        // On screens above 0.7 of the checked height ratio (0.75 takes this branch, 0.6 does not),
        // the second icon image is swapped and the first icon is centred horizontally with an end
        // margin.
        if (ScreenUtils.getScreenHeightPercentage(view.context) > 0.7f) {
            binding!!.apply {
                secondIcon.setImageResource(2131755195)
                val layoutParams = firstIcon.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = 0.5f
                layoutParams.marginEnd = DimenUtils.fragmentDimenPx(2131165449, this@FocusLoseResumeDialog)
            }
        }

        // The resolved theme color is passed as the bold color, so bold runs in the title take the
        // theme's color.
        val foregroundColor = ThemeUtils.resolveThemeColor(view.context, 2130970062)

        val style = HtmlBoldStyle(boldColor = foregroundColor)

        binding!!.apply {
            // The title is a format string with a second string resource inserted, then styled so
            // its bold parts use the color above.
            titleText.text = app.typeface.buildStyledText(
                getString(
                    2131951891,
                    getString(2131952460)
                ),
                style
            )

            firstIcon.setOnClickListener { dismiss(false) }

            // The checkbox starts from the stored value and shows unchecked when nothing is stored
            // yet.
            checkedText.isChecked = FocusLossPrefs.preferences.getBoolean(FocusLossPrefs.keySecond, false)
            checkedText.setOnClickListener {
                // Toggling before the write makes the stored value match the state the user just
                // chose.
                checkedText.toggle()
                FocusLossPrefs.preferences.edit()
                    .putBoolean(FocusLossPrefs.keySecond, checkedText.isChecked)
                    .apply()
            }

            // dismiss runs before the flag is set, so the flag marks this close as a resume for
            // onDestroyView.
            firstButton.setOnClickListener {
                dismiss(true)
                resumed = true
            }

            secondButton.setOnClickListener { dismiss(false) }

            // Written on every view creation, so a second showing stores the same value again.
            val editor = FocusLossPrefs.preferences.edit()
            editor.putInt(FocusLossPrefs.keyFounded, 1)
            editor.apply()

            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Logged for every close that did not go through the first button, including the icon, the
        // second button and back or outside taps.
        if (!resumed) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // The checkbox is read before binding is cleared below; a null binding makes the
        // comparison false, so no event is logged.
        if (binding?.checkedText?.isChecked == true) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        binding = null
    }

    /**
     * Any exception from pausing or fastForward is swallowed, so the playlist reset and the close
     * still run even when the service call fails.
     */
    fun dismiss(resumePlayback: Boolean) {
        try {
            PlayerServiceClient.service?.apply {
                if (this.isPlaying) {
                    this.pause()
                }
                // Called whether or not the player was playing.
                this.fastForward()
            }
        } catch (e: Exception) {
        }

        // Runs even when no service is connected.
        PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))

        if (resumePlayback) {
            PlayerServiceClient.service?.apply {
                try {
                    this.setEqualizer(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If the fragment is already detached, context is null and no broadcast is sent.
            context?.also {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(StringDecoder.decode("", "")))
            }
        }

        dismissSafely()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A missing arguments bundle or a false flag both skip the scan.
        if (arguments?.getBoolean(StringDecoder.decode("", "")) == true) {
            ScanHelper.start()
        }
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }

        /**
         * A single shared launcher, so callers need no instance of the dialog to show it.
         */
        @JvmField
        val LAUNCHER = Launcher()
    }

    class Launcher {
        /**
         * showResume is stored in the arguments bundle, so it survives fragment recreation and is
         * read again in onDismiss.
         */
        fun show(activity: Activity, showResume: Boolean) {
            lateinit var dialog: FocusLoseResumeDialog

            dialog = FocusLoseResumeDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(StringDecoder.decode("", ""), showResume)
                }
            }

            DialogManager.showInActivity(activity, dialog)
        }
    }
}
