/*
 * Puts a looping Lottie placeholder into the given container, registers an AdContainerListener for
 * that container in AnalyticsBridge.eventCache and asks AnalyticsBridge.delegate to load, all
 * during construction. It also listens to global layout passes so it can hide the container while
 * the window's visible frame is shorter than its first measurement. As a lifecycle observer, each
 * resume registers and loads again, except the first resume after init, because init has already
 * made that request. onDestroy detaches both listeners.
 */
package musicplayer.musicapp.playmusic.mp3player.advertise

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads6.AdContainerListener
import app.ads6.DisplayCache
import app.ads6.InterstitialAdLoader
import app.ads6.SplashAdLoader
import app.analytics2.AnalyticsBridge
import com.airbnb.lottie.LottieAnimationView
import musicplayer.musicapp.playmusic.mp3player.R
import app.res.getDimenPx
import strings.StringDecoder
import views.isRtl

class BottomAdLifecycleObserver(
    private val activity: Activity,
    private val parent: ViewGroup
) :
    DefaultLifecycleObserver, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set at the end of init and cleared by the first onResume, so only that first resume skips
     * the request.
     */
    private var skipResume = false

    // Hides the container while the visible window frame is shorter than the first measured height.
    override fun onGlobalLayout() {
        try {
            // The bitwise AND tests whether the ADJUST_RESIZE bit is set; in any other soft input
            // mode visibility is left untouched.
            if ((activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                val r = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(r)
                // The first frame height measured becomes the baseline and is never updated. For
                // example, with a baseline of 2000 px, a frame of 1400 px gives a negative
                // compareTo and the container becomes GONE; at 2000 px or taller it is VISIBLE
                // again.
                if (fullHeight == 0) {
                    fullHeight = r.height()
                }
                val heightDiff = r.height().compareTo(fullHeight) < 0
                parent.visibility = if (heightDiff) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so a failing layout pass only leaves
            // visibility as it was.
            e.printStackTrace()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    // Registers and requests the ad again on every call except the first one after construction.
    override fun onResume(owner: LifecycleOwner) {
        if (!skipResume) {
            AnalyticsBridge.eventCache.put(StringDecoder.decode("", ""), AdContainerListener(activity, parent))
            AnalyticsBridge.delegate?.load(StringDecoder.decode("", ""))
        } else skipResume = false
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Undoes the layout listener added in init and this observer's registration on the owner's
     * lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        parent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Declared before the init block, so it is already 0 ("not yet measured") when init registers
     * the layout listener.
     */
    private var fullHeight = 0

    init {
        // Clears the container so the placeholder animation is its only child until the ad
        // listener fills it.
        parent.removeAllViews()
        val loadingAnimation = LottieAnimationView(activity)
        // Right-to-left layouts get a different animation asset.
        if (isRtl(parent))
            loadingAnimation.setAnimation(StringDecoder.decode("", ""))
        else
            loadingAnimation.setAnimation(StringDecoder.decode("", ""))
        loadingAnimation.setRepeatCount(ValueAnimator.INFINITE)
        loadingAnimation.playAnimation()
        loadingAnimation.adjustViewBounds = true
        loadingAnimation.minimumHeight = getDimenPx(activity, R.dimen.six_dp)
        loadingAnimation.id = R.id.countryListView
        parent.addView(
            loadingAnimation,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
        val width = displayMetrics.widthPixels

        // DisplayCache.cachedWidth is shared across instances; the first observer only seeds it.
        if (DisplayCache.cachedWidth == null) {
            DisplayCache.cachedWidth = width // Initialize if null
        }

        // If the screen width has changed since the last construction, for example from 1080 to
        // 2340 px, a cached entry is dropped and the splash and interstitial loaders are told
        // about the new width.
        if (DisplayCache.cachedWidth != width) {
            DisplayCache.cachedWidth = width // Update cached width
            AnalyticsBridge.eventCache.remove(
                StringDecoder.decode(
                    "",
                    ""
                )
            ) // Remove previous ad holder
            SplashAdLoader.instance.onWidthChanged(activity)
            InterstitialAdLoader.instance.onWidthChanged(activity)
        }

        // Registered after the possible removal above, so the entry for this container is put in
        // place before the load request.
        AnalyticsBridge.eventCache.put(
            StringDecoder.decode("", ""), AdContainerListener(
                activity,
                parent
            )
        )
        AnalyticsBridge.delegate?.load(StringDecoder.decode("", ""))

        // Registered last, so the first layout pass finds fullHeight still 0 and measures the
        // baseline.
        parent.viewTreeObserver.addOnGlobalLayoutListener(this)
        skipResume = true
    }
}
