/*
 * Builds the header at the top of the for-you screen: it inflates its layout, chooses background
 * drawables by theme and starts a looping animation view. It loads a list of song ids from
 * ForYouRepository, and the subscription is bound to the hosting MainActivity. Tapping the title
 * or the play button calls playAll, which queues those ids once they have arrived. It also exposes
 * an ad container and a hook for regenerating the daily playlist.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.prefs.ViewEffects as AppConfig

import databinding.ForYouHeaderBinding

import dev.android.player.framework.data.model.IdType

import disposables.DisposableBinder

import app.nav.AppNavigator as PlayerLauncher

import player2.PlayerServiceClient as PlayerHolder

import app.device.DeviceUtils

import repository.ForYouRepository

import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.playmusic.audioplayer.themes.ThemeManager

import strings.StringDecoder

class ForYouComponentHeaderView : LinearLayout {
    /**
     * Stays null until the repository load emits, and playAll ignores taps until then.
     */
    var ids: LongArray? = null
    var loaded = false
    private val binding by lazy { ForYouHeaderBinding.bind(this) }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs, 0) {
        orientation = VERTICAL
        // The layout must be inflated into this view before the lazy binding is first used,
        // because the binding binds to this view's children.
        View.inflate(getContext(), 2131558798, this)
        binding.headerTitle.setOnClickListener { playAll() }
        binding.playButton.setOnClickListener { playAll() }

        if (ThemeManager.getCurrentTheme().isDefault()) {
            binding.topBackground.background = getContext().getDrawable(2131755010)
            binding.bottomBackground.background = getContext().getDrawable(2131755009)
        } else {
            binding.topBackground.background = getContext().getDrawable(2131231581)
            binding.bottomBackground.background = getContext().getDrawable(2131231581)
        }

        // Success stores the ids for playAll, and errors are only printed.
        val disposable = ForYouRepository.Holder.instance.load(false).subscribe(
            { ids = it },
            { it.printStackTrace() }
        )
        // The cast requires that this view is created inside MainActivity.
        DisposableBinder.bind(getContext() as MainActivity, disposable)

        // The animation asset depends on both the feature flag and right-to-left layout direction.
        if (AppConfig.isFeatureEnabled() && DeviceUtils.isRtl(getContext())) {
            binding.animationView.setAnimation(StringDecoder.decode("", ""))
        } else {
            binding.animationView.setAnimation(StringDecoder.decode("", ""))
        }
        binding.animationView.playAnimation()
    }

    val adContainer: ViewGroup
        get() = binding.adContainer

    /** Resumes or pauses the header's animation. */
    fun setAnimationPlaying(playing: Boolean) {
        if (playing) binding.animationView.resumeAnimation() else binding.animationView.pauseAnimation()
    }

    /**
     * The callback's return value is discarded.
     */
    fun setOnRegenerateDailyRecommendCallback(callback: () -> Any?) {
        binding.dailyPlaylist.setOnRegenerateCallback { callback() }
    }

    /**
     * Starts playback from index 0 of the loaded ids, then opens the player. An empty or
     * not-yet-loaded list plays nothing, but loaded is reset either way.
     */
    fun playAll() {
        ids?.let {
            if (it.isNotEmpty()) {
                PlayerHolder.play(it, 0, 0L, IdType.NA, true)
                PlayerLauncher.openPlayer(context)
            }
        }
        loaded = false
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
