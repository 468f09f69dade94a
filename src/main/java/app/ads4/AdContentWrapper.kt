/*
 * Decides, per activity, whether its content view is wrapped in a layout that also holds a bottom
 * ad container, and returns either the original view or the wrapper's root. Eight activity types
 * keep their view unchanged, as does any activity while either of two AppPrefs flags is true.
 * Otherwise the view moves into secondFrame, and a BottomAdLifecycleObserver built on firstFrame
 * is passed to the activity's lifecycle.
 */
package app.ads4

import android.view.View
import androidx.lifecycle.Lifecycle
import app.model2.IdentityViews
import app.model2.ImmersiveActivity
import app.prefs.AppPrefs
import musicplayer.musicapp.playmusic.mp3player.advertise.BottomAdLifecycleObserver
import musicplayer.musicapp.playmusic.mp3player.databinding.DelegateContentviewWrapperBinding
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

class AdContentWrapper : IdentityViews.Transform {
    override fun transform(activity: ImmersiveActivity, view: View): View {
        if (activity is SplashActivity || activity is FeedbackActivity || activity is PlayerActivity
            || activity is MainActivity || activity is NewUserGuideActivity || activity is FAQActivity
        ) return view
        if (activity is LyricsEditActivity || activity is NowPlayingThemeActivity) return view
        // Its return value is unused; the static AppPrefs.prefs is read right after, so this call
        // stays ahead of that read.
        AppPrefs.getInstance(activity)
        if (AppPrefs.prefs.getBoolean(AppPrefs.lastShownKey, false) || AppPrefs.prefs.getBoolean(
                AppPrefs.ratingKey,
                false
            )
        ) return view
        // Wrap the content so a bottom ad container sits beside it.
        val binding = DelegateContentviewWrapperBinding.inflate(
            activity.getLayoutInflater(),
            activity.findViewById(android.R.id.content),
            false
        )
        // The binding was inflated against android.R.id.content without attaching, so it has
        // matching layout params but no parent. The returned root is what the caller places.
        binding.secondFrame.addView(view)
        val lifecycle: Lifecycle? = activity.getLifecycle()
        // With a null lifecycle no observer is created, but the wrapper is still returned.
        lifecycle?.a(
            BottomAdLifecycleObserver(
                activity,
                binding.firstFrame
            )
        )
        return binding.rootLayout
    }
}
