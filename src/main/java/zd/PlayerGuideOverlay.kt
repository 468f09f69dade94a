/*
 * Shows one-time animated gesture guides over a player screen and records in shared preferences
 * which guides have been seen. A caller flags a guide with markPending and then calls showGuide
 * with a key. If the stored flag for that key is still true, showGuide replaces any current
 * overlay in container with a fresh GuideTextView, inflates the layout for that key, starts its
 * fade and Lottie animations, and writes false for the key. The container, the current guideView
 * and the three pending flags are state shared across calls, and animation listeners receive the
 * view or binding.
 */
package zd

import actions.PostedAction
import app.AppContextHolder
import app.ui.dtap.DismissGuideOnEnd
import app.ui.dtap.GuideHideEndListener
import app.ui.dtap.GuideHideListener
import app.ui.dtap.GuideHideRetryListener
import app.ui.dtap.GuideTextUpdater
import app.ui.dtap.GuideTextView
import app.ui.dtap.RepeatingAnimatorListener
import app.ui.dtap.StartAnimatorOnEnd
import app.prefs.AppPreferences
import app.prefs3.PreferenceKeys
import strings.StringDecoder
import theme.applyThemeColors
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import musicplayer.musicapp.playmusic.mp3player.config.LottieName
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerGuideCommonBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerGuideDtapBinding

/**
 * The no-arg constructor leaves host null; container must be assigned before showGuide can attach
 * anything, because every attach step sits inside container?.let.
 */
class PlayerGuideOverlay() {

    /** The screen the guides are shown on; its view, once created, holds them. */
    var host: Fragment? = null

    /**
     * Stores the screen; no method shown here reads host.
     */
    constructor(host: Fragment) : this() {
        this.host = host
    }

    /**
     * The keys are decoded once, when the companion is first used; they are matched in markPending
     * and showGuide and also serve directly as preference names.
     */
    companion object {
        val switchSongGuideKey = StringDecoder.decode("", "")
        val dtapGuideKey = StringDecoder.decode("", "")
        val volumeGuideKey = StringDecoder.decode("", "")
    }

    /**
     * Parent the overlays are added to. If it is null, showGuide still writes the preference but
     * attaches nothing.
     */
    var container: ViewGroup? = null
    /**
     * The overlay last attached. showGuide and dismiss remove it from container, but only dismiss
     * sets it back to null.
     */
    var guideView: GuideTextView? = null
    /**
     * Set only by markPending, and all three are cleared together by showGuide.
     */
    var switchSongPending = false
    var dtapPending = false
    var volumePending = false

    /**
     * A key that matches none of the three leaves every flag unchanged, so the next showGuide only
     * removes the overlay.
     */
    fun markPending(guideKey: String) {
        when (guideKey) {
            switchSongGuideKey -> switchSongPending = true
            volumeGuideKey -> volumePending = true
            dtapGuideKey -> dtapPending = true
        }
    }

    fun showGuide(guideKey: String) {
        // Any one flag opens the gate. For example, markPending(volumeGuideKey) followed by
        // showGuide(dtapGuideKey) goes on to show the dtap guide.
        if (!switchSongPending && !dtapPending && !volumePending) {
            guideView?.let { container?.removeView(it) }
            return
        }

        // Clearing all three means one markPending lets exactly one showGuide past the gate.
        switchSongPending = false
        dtapPending = false
        volumePending = false
        StringDecoder.decode("", "")

        val prefIdOnDTap = PreferenceKeys.INITIAL_VALUE

        val application = AppContextHolder.application
        // Defaults to true, so a key never written shows its guide; once shown, it is written
        // false and later calls take the else branch.
        if (AppPreferences.prefs.getBoolean(guideKey, true)) {
            // Removing the previous overlay first keeps at most one of this class's overlays in
            // container.
            guideView?.let { old -> container?.removeView(old) }
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")

            container?.let { c ->
                val ctx = c.context
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")

                // A fresh overlay is attached even when the key matches no guide
                val view = GuideTextView(ctx, null)
                view.currentText = ""

                when (guideKey) {
                    switchSongGuideKey -> {
                        view.apply {
                            prefKey = StringDecoder.decode("", "")
                            removeAllViews()
                            val bind = ViewPlayerGuideCommonBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                true
                            )
                            // 1. Root-layout alpha animation
                            val root = bind.layout
                            StringDecoder.decode("", "")
                            val alphaKey = StringDecoder.decode("", "")
                            // Fades the root in over 500 ms; listeners are cleared before start so
                            // only the fade runs.
                            val rootAlpha = ObjectAnimator.ofFloat(root, alphaKey, 0f, 1f).apply {
                                duration = 500
                                removeAllListeners()
                                start()
                            }
                            // 2. Text
                            bind.textView.text = context.getString(2131952367)
                            // 3. LottieAnimationView setup
                            val lotAnim = bind.animationView
                            lotAnim.setAnimation(StringDecoder.decode("", ""))
                            val colorObj = StringDecoder.decode("", "")
                            applyThemeColors(lotAnim, LottieName.SWITCH_SONG)
                            lotAnim.removeAllUpdateListeners()
                            // The updater gets both the binding and the overlay view on each
                            // animation frame.
                            val updateListener = GuideTextUpdater(bind, this)
                            lotAnim.addAnimatorUpdateListener(updateListener)
                            // Set completion and repeat behavior
                            val animEndListener = StringDecoder.decode("", "")
                            lotAnim.removeAllAnimatorListeners()
                            // The old listeners are cleared first, so the retry listener is the
                            // only one on this animation.
                            lotAnim.addAnimatorListener(GuideHideRetryListener(this))
                            // A repeat count of 1 plays the animation twice: once, then one
                            // repeat.
                            lotAnim.setRepeatCount(1)
                            lotAnim.playAnimation()
                        }
                    }

                    volumeGuideKey -> {
                        view.apply {
                            prefKey = StringDecoder.decode("", "")
                            removeAllViews()

                            val b = ViewPlayerGuideCommonBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                true
                            )
                            // Posting queues the action to run after the current main-thread work
                            // instead of during inflation.
                            b.animationView.post(PostedAction(b, 5))

                            // 1) Fade-in root layout: alpha 0f -> 1f
                            val alphaKey = StringDecoder.decode("", "")
                            GuideTextView.createAnimator(
                                b.layout,
                                0f, 1f
                            ).start()

                            // 2) Configure Lottie
                            val lott = b.animationView
                            val animAssetKey = StringDecoder.decode("", "")
                            applyThemeColors(lott, LottieName.VOLUME)

                            val volumeListener = StringDecoder.decode("", "")
                            lott.removeAllAnimatorListeners()

                            // The volume guide ends through GuideHideEndListener rather than the
                            // retry listener used for switching songs.
                            lott.addAnimatorListener(GuideHideEndListener(this))
                            lott.setRepeatCount(1)
                            lott.playAnimation()
                        }
                    }

                    dtapGuideKey -> {
                        view.apply {
                            prefKey = StringDecoder.decode("", "")
                            removeAllViews()
                            val b = ViewPlayerGuideDtapBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                true
                            )
                            // 1) first instruction text
                            b.firstText.text = context.getString(2131952910, StringDecoder.decode("", ""))
                            // 2) second instruction text
                            b.secondText.text = context.getString(2131952909, StringDecoder.decode("", ""))

                            // 3) root fade-in
                            GuideTextView.createAnimator(b.contentLayout, 0f, 1f).start()
                            // The first panel starts fully visible and the second fully hidden,
                            // ready for the cross-fade set up below.
                            val firstLayout = b.firstLayout
                            firstLayout.setAlpha(1f)
                            val secondLayout = b.secondLayout
                            secondLayout.setAlpha(0f)

                            // 4) configure Lottie animations & theme colors
                            val firstLottie = b.firstAnimation
                            StringDecoder.decode("", "")
                            applyThemeColors(firstLottie, LottieName.REWIND)
                            val secondLottie = b.secondAnimation
                            StringDecoder.decode("", "")
                            applyThemeColors(secondLottie, LottieName.FAST_FORWARD)
                            // Only the first Lottie is started here; secondLottie gets a listener
                            // below but no playAnimation call in this method.
                            firstLottie.playAnimation()

                            // 5) animator definitions
                            StringDecoder.decode("", "")
                            val firstAlpha = GuideTextView.createAnimator(firstLayout, 1f, 0f)
                            StringDecoder.decode("", "")
                            val secondAlpha = GuideTextView.createAnimator(secondLayout, 0f, 1f)

                            // Chains the fades. When firstAlpha ends, its listener receives
                            // secondAlpha; when secondAlpha ends, its listener receives the
                            // binding.
                            firstAlpha.addListener(StartAnimatorOnEnd(secondAlpha))
                            secondAlpha.addListener(DismissGuideOnEnd(b))

                            // 6) re-attach listeners
                            val firstAnimEnd = StringDecoder.decode("", "")
                            firstLottie.removeAllAnimatorListeners()
                            // firstAlpha is handed to the first Lottie's listener, linking the
                            // Lottie playback to the panel fade.
                            firstLottie.addAnimatorListener(RepeatingAnimatorListener(firstAlpha))

                            val secondAnimEnd = StringDecoder.decode("", "")
                            secondLottie.removeAllAnimatorListeners()
                            secondLottie.addAnimatorListener(GuideHideListener(this))
                        }
                    }
                }

                // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole
                // container.
                c.addView(view, FrameLayout.LayoutParams(-1, -1))
                guideView = view
            }

            // The write happens even when container is null or the key matched no branch; apply()
            // saves asynchronously.
            val editor = AppPreferences.prefs.edit()
            editor.putBoolean(guideKey, false)
            editor.apply()
        }
        else {
            // For an already-seen switch-song key, the stale overlay is removed; for the other
            // seen keys, the current overlay stays.
            if (guideKey == switchSongGuideKey) {
                guideView?.let { old -> container?.removeView(old) }
            }
        }
    }

    /** Marks the guide under [guideKey] as seen, so it is not shown again. */
    fun markShown(guideKey: String) {
        // Performs the same write as showGuide without showing anything, so a later showGuide for
        // this key takes the else branch.
        AppPreferences.prefs.edit().putBoolean(guideKey, false).apply()
    }

    /** Takes the guide that is showing off the screen. */
    fun dismiss(guideKey: String) {
        // The key is ignored: whatever overlay is current is removed and forgotten, and with
        // nothing showing the call does nothing.
        guideView?.let { old -> container?.removeView(old) }
        guideView = null
    }
}
