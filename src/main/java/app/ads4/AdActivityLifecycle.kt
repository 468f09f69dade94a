/*
 * Triggers ads from activity and fragment lifecycle events through AdUtils.showAdForKeyOrDefault.
 * A freshly created MainActivity gets this object registered on its support FragmentManager, so
 * fragments destroyed there later can show an ad on their host activity. mainDestroyed is cleared
 * on that creation and set when MainActivity is destroyed, and while it is set those fragment ads
 * are skipped. Other eligible activities mostly show an ad when first created. When one of them is
 * destroyed, the ad goes to the activity ActivityStack reports on top, if that one is eligible
 * too. Fragment callbacks only arrive after MainActivity's creation has registered them.
 */
package app.ads4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e_2
import app.model2.ActivityStack
import app.scheduler.util.SharedUtils
import app.ui.special.BaseActivity
import com.google.android.play.core.appupdate.d_2
import dev.android.player.app.business.desktop.WakeLauncherActivity
import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils
import musicplayer.musicapp.playmusic.mp3player.ui.main.ExternalMusicPlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.LoadingOpenAdActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import strings.StringDecoder

class AdActivityLifecycle : FragmentManager.FragmentLifecycleCallbacks(),
    Application.ActivityLifecycleCallbacks {

    /** Set true when MainActivity is destroyed; destroyed fragments then show no ad. */
    @JvmField
    var mainDestroyed: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated from saved state, so it returns
        // here before any registration or ad.
        if (savedInstanceState != null) {
            d_2.u()
                .z(StringDecoder.decode("", ""))
            return
        }
        d_2.u()
            .z(StringDecoder.decode("", "") + activity.javaClass.simpleName)
        when {
            // MainActivity is matched first, so it never reaches the ad branch. It registers with
            // recursive false, so only fragments of its own manager are reported, not nested child
            // fragments.
            activity is MainActivity -> {
                mainDestroyed = false
                (activity as MainActivity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, false)
            }
            isAdEligible(activity) -> {
                // PlayerActivity and MusicQueueActivity use a decoded key with 4. All other
                // eligible activities use a null key with 6.
                if (activity is PlayerActivity || activity is MusicQueueActivity) {
                    val intent = (activity as BaseActivity).getIntent()
                    // A null intent counts as lacking the extra, so the ad is shown; an intent
                    // carrying the extra suppresses it.
                    if (!(intent?.hasExtra(StringDecoder.decode("", "")) ?: false)) {
                        AdUtils.showAdForKeyOrDefault(
                            activity,
                            StringDecoder.decode("", ""),
                            4
                        )
                    }
                } else {
                    AdUtils.showAdForKeyOrDefault(
                        activity,
                        null,
                        6
                    )
                }
            }
        }
    }

    /**
     * The remaining activity callbacks are required by the interface and do nothing.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        d_2.u()
            .z(StringDecoder.decode("", "") + activity.javaClass.simpleName)
        if (activity is MainActivity) {
            // Returns before the eligibility checks, so a closing MainActivity never triggers an
            // ad itself; onFragmentDestroyed reads this flag.
            mainDestroyed = true
            return
        }
        if (!isAdEligible(activity)) return
        // The ad goes to the activity now on top, not the one being destroyed, and with no current
        // activity nothing is shown.
        val currentActivity = ActivityStack.getInstance().getCurrentActivity() ?: return
        d_2.u()
            .z(StringDecoder.decode("", "") + currentActivity.javaClass.simpleName)
        if (!isAdEligible(currentActivity)) return
        // The key choice mirrors onActivityCreated: leaving PlayerActivity uses null with 6, and
        // leaving any other eligible activity uses the decoded key with 4.
        if (activity is PlayerActivity) {
            AdUtils.showAdForKeyOrDefault(currentActivity, null, 6)
        } else {
            AdUtils.showAdForKeyOrDefault(
                currentActivity,
                StringDecoder.decode("", ""),
                4
            )
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        d_2.u()
            .z(StringDecoder.decode("", "") + f.javaClass.simpleName)
        if (mainDestroyed) return
        // Fragments of type e_2 and fragments no longer attached to an activity show no ad.
        if (f is e_2) return
        val hostActivity = f.activity ?: return
        AdUtils.showAdForKeyOrDefault(
            hostActivity,
            StringDecoder.decode("", ""),
            4
        )
    }

    companion object {

        /**
         * Excludes four activity types and whatever SharedUtils.isAdActivity flags. MainActivity
         * passes this check and is handled separately by the callers.
         */
        @JvmStatic
        fun isAdEligible(activity: Activity): Boolean =
            activity !is SplashActivity
                    && activity !is WakeLauncherActivity
                    && activity !is ExternalMusicPlayerActivity
                    && activity !is LoadingOpenAdActivity
                    && !SharedUtils.isAdActivity(activity)
    }
}
