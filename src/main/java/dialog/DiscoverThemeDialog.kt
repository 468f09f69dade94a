/*
 * Shows a bottom sheet that advertises themes. onCreate stores "is_show_dialog" as true in
 * ThemeManager's preferences before any view exists, and onCreateView inflates the binding that
 * onViewCreated then reads. onViewCreated turns off dismissal by outside taps, sends key events to
 * DiscoverBackKeyListener and widens the cover image on large screens. It also gives the two
 * clickable views to outside listener classes and starts a looping animation whose source depends
 * on night mode. An event is logged on every onStart.
 */
package dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import actions.ActionClickListener
import analytics.EventTracker as EventLogger
import androidx.constraintlayout.widget.ConstraintLayout
import app.AppContextHolder
import app.prefs.ScreenUtils
import app.sort.dialog.ClickDispatcher
import com.google.android.play.core.appupdate.d_2
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import app.device.DeviceUtils
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDiscoverThemeBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

class DiscoverThemeDialog : BaseBottomSheetDialog() {
    var binding: DialogDiscoverThemeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is written as soon as the dialog is created, so it is set even if the view is
        // never shown; apply() saves it in the background.
        ThemeManager.preferences.edit().putBoolean("is_show_dialog", true).apply()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself; the
        // binding must be set here, since onViewCreated uses it with !!.
        binding = DialogDiscoverThemeBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun getLayoutType() = 1

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the event is logged each time the sheet becomes visible
        // again, not just once.
        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(DiscoverBackKeyListener())
        if (ScreenUtils.isLargeScreen(requireContext())) {
            // The cast needs coverImage to sit directly inside a ConstraintLayout, or it throws
            // ClassCastException; only the width changes.
            binding!!.coverImage.layoutParams =
                (binding!!.coverImage.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.width = d_2.r(400)
                }
        }
        // Each listener gets this dialog and an integer id, so the click handling lives in those
        // classes and not here.
        binding!!.button.setOnClickListener(ClickDispatcher(this, 2))
        binding!!.imageView.setOnClickListener(ActionClickListener(this, 4))
        // isInitialized is checked first, so night mode is only read once the context holder is
        // ready; otherwise the else branch's source is used.
        val url = if (AppContextHolder.isInitialized() && DeviceUtils.isNightMode(requireContext()))
            StringDecoder.decode("", "")
        else
            StringDecoder.decode("", "")
        binding!!.animationView.apply {
            setAnimation(url)
            // -1 equals ValueAnimator.INFINITE, so together with RESTART the animation jumps back
            // to its start and loops until it is stopped.
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            playAnimation()
        }
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
