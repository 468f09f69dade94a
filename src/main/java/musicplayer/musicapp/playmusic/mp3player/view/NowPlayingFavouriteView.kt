/*
 * Shows a favourite state icon for the current song and plays one of two Lottie animations when
 * that state is set. init adds the centred icon, builds both animation views without attaching
 * them, and re-checks the current song on every forwarded PlaybackEvents event. checkFavourite
 * runs SongTask off the main thread and hands its result to ResultConsumer. updateFavourite, which
 * FavouriteStateConsumer calls, attaches and plays the matching animation and swaps the icon
 * drawable. The shared listener hides the icon during an animation and detaches both animation
 * views when it ends.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.TouchDelegate
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import app.dispatch10.ErrorLogConsumer
import app.prefs.ViewUtils
import app.dispatch10.NowPlayingClickListener
import dev.android.player.framework.data.model.Song
import disposables.registerDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.Objects
import musicplayer.musicapp.playmusic.mp3player.R
import player2.PlaybackEvents
import strings.StringDecoder
import tasks.ResultConsumer
import tasks.SongTask

class NowPlayingFavouriteView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    lateinit var favouriteIcon: ImageView

    /**
     * One listener serves both animations; it is first read in updateFavourite, after init has set
     * favouriteIcon.
     */
    private val listenerLazy = lazy { FavouriteAnimationEndListener(favouriteIcon) }

    private val listener: FavouriteAnimationEndListener
        get() = listenerLazy.value

    /**
     * true shows ic_action_favorites and false shows ic_action_is_favorites.
     */
    private fun setFavouriteRes(isFavourite: Boolean) {
        if (isFavourite) {
            favouriteIcon.setImageResource(R.drawable.ic_action_favorites)
        } else {
            favouriteIcon.setImageResource(R.drawable.ic_action_is_favorites)
        }
    }

    inner class FavouriteAnimationEndListener(private val target: ImageView): AnimatorListenerAdapter() {
        /**
         * Detaching both views lets updateFavourite add one again next time; removeView on a view
         * that is not a child does nothing.
         */
        override fun onAnimationEnd(animation: Animator) {
            target.alpha = 1f
            this@NowPlayingFavouriteView.removeView(favouriteAnimation)
            this@NowPlayingFavouriteView.removeView(unfavouriteAnimation)
        }

        override fun onAnimationStart(animation: Animator) {
            target.alpha = 0f
        }
    }

    /**
     * FrameLayout puts the 64 dp view at top-start, so shifting by half the leftover size centres
     * it. A 200 x 160 px frame with 64 dp = 128 px gives 36 and 16, and RTL negates X because
     * start is then on the right.
     */
    fun addAnimationView(animView: LottieAnimationView) {
        if (ViewUtils.isRtl(this)) {
            animView.translationX = -(width - dpToPx(64)) / 2f
        } else {
            animView.translationX = (width - dpToPx(64)) / 2f
        }
        animView.translationY = (height - dpToPx(64)) / 2f
        this.addView(animView)
    }

    fun stopAnimations() {
        favouriteAnimation.cancelAnimation()
        unfavouriteAnimation.cancelAnimation()
    }

    /**
     * Truncates rather than rounds: 12 dp at density 2.625 is 31.5 px and returns 31.
     */
    fun dpToPx(dp: Int): Int {
        val r = resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics)
        return px.toInt()
    }

    /**
     * The string goes to Lottie's setAnimation(String), which loads it as an asset name.
     */
    fun createAnimationView(animResId: String): LottieAnimationView {
        val anim = LottieAnimationView(context)
        anim.scaleType = ImageView.ScaleType.CENTER_INSIDE
        anim.layoutParams = ViewGroup.LayoutParams(dpToPx(64), dpToPx(64))
        anim.setAnimation(animResId)
        return anim
    }

    var isFavourite = false

    companion object {
        /** Read by the Java callers only to load this class. */
        const val ZERO = 0

        @JvmStatic
        fun updateFavourite(view: NowPlayingFavouriteView, isFavourite: Boolean, animate: Boolean) {
            val noFavouriteAnim = view.unfavouriteAnimation
            val favouriteAnim = view.favouriteAnimation

            if (animate) {
                if (view.isFavourite == isFavourite) {
                    favouriteAnim.cancelAnimation()
                    noFavouriteAnim.cancelAnimation()
                }
                view.removeView(noFavouriteAnim)
                view.removeView(favouriteAnim)
                if (isFavourite) {
                    view.addAnimationView(favouriteAnim)
                    favouriteAnim.addAnimatorListener(view.listener)
                    favouriteAnim.playAnimation()
                } else {
                    view.addAnimationView(noFavouriteAnim)
                    noFavouriteAnim.addAnimatorListener(view.listener)
                    noFavouriteAnim.playAnimation()
                }
            }

            view.isFavourite = isFavourite
            view.setFavouriteRes(isFavourite)
        }
    }

    private val unfavouriteAnimation: LottieAnimationView

    private val favouriteAnimation: LottieAnimationView

    init {
        favouriteIcon = ImageView(context)
        favouriteIcon.setImageResource(R.drawable.ic_action_favorites)
        favouriteIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE

        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER

        // Added first, so animation views added later draw over it.
        this.addView(favouriteIcon, lp)

        favouriteAnimation = createAnimationView(StringDecoder.decode("", ""))
        unfavouriteAnimation = createAnimationView(StringDecoder.decode("", ""))

        val padding = dpToPx(12)

        this.post {
            val delegateArea = Rect(padding, padding, padding, padding)
            // 将委托绑定到指定范围
            touchDelegate = TouchDelegate(delegateArea , this)
        }

        this.setOnClickListener(NowPlayingClickListener(0, context, this))

        // Events are handled on the main thread and skipped when currentSong is null; the
        // subscription goes to registerDisposable on the context.
        val favouriteDisposable = PlaybackEvents.forwardEvents.q(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Intent> {
                    override fun accept(t: Intent) {
                        PlaybackEvents.currentSong?.let {
                            checkFavourite(it)
                        }
                    }
                }, FavouriteErrorConsumer.instance)

        context.registerDisposable(favouriteDisposable)
    }

    /**
     * Every call starts its own query and registers its observer, which is itself the Disposable,
     * so overlapping calls can each deliver a result.
     */
    fun checkFavourite(song: Song) {
        val favouriteQuery = Single.fromCallable(SongTask(song, 1))
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        val single = favouriteQuery.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
        val disposable = ConsumerSingleObserver(ResultConsumer(this, 1), ErrorLogConsumer.INSTANCE)
        single.subscribe(disposable)

        context.registerDisposable(disposable)
    }

    /** Shows the favourite state of [song]. */
    fun bind(song: Song) = checkFavourite(song)

    fun bindSong(song: Song) = checkFavourite(song)

    /** Stops a running favourite animation before the next song is shown. */
    fun reset() = stopAnimations()

    /**
     * Same as reset: stops both animations and leaves the state and icon as they are.
     */
    fun refresh() = stopAnimations()
}
