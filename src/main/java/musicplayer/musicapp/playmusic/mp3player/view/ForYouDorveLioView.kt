/*
 * A ConstraintLayout card that inflates its layout into itself, checks that the views it needs
 * exist, and shows a playlist's cover, status icon and buttons. setSongs stores the song ids and
 * picks the status icon. With songs, it loads the first song's art and sets the cover elevation
 * and action-button alpha from the result. With none, it clears the cover and hides the regenerate
 * button. The init block sets press scaling, a theme-dependent background, corner radius, a title
 * layout listener and click handlers. onDetachedFromWindow cancels the animator and job and sets
 * both to null; this class never gives either a non-null value.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import anim.AnimHelper

import click.ClickHelper

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import databinding.ForYouDailyPlaylistBinding

import dev.android.player.framework.data.model.Song

import dimens.getViewDimen

import ext.ViewExt

import com.bumptech.glide.request.RequestOptions as e_2

import com.bumptech.glide.request.target.Target as j_2

import image.ImageListener
import image.ImageLoader

import listener.TitleLayoutListener

import musicplayer.playmusic.audioplayer.themes.ThemeManager

import options.OptionsFactory

import app.dispatch10.PlaylistRefreshAction

import kotlinx.coroutines.Job as s0_2

import strings.StringDecoder

import androidx.core.content.ContextCompat as a_2

class ForYouDorveLioView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0

        /** Read by the Java callers only to load this class. */
        const val DEFAULT_FLAG = 0
    }

    // inflates the layout and binds its views, failing on any missing view
    val binding: ForYouDailyPlaylistBinding = let {
        // Passing this as the root attaches the inflated views as children of this view, which is
        // where requireView searches.
        LayoutInflater.from(context).inflate(2131558678, this)
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException(StringDecoder.decode("", "") + resources.getResourceName(id))
        // This view and the TextView below are only checked for presence and are not kept in the
        // binding.
        requireView<ImageView>(2131362378)
        val cover = requireView<MusicShapeableImageView>(2131362470)
        val statusIcon = requireView<ImageView>(2131362463)
        val actionButton = requireView<ImageView>(2131362630)
        val regenerateButton = requireView<ImageView>(2131362742)
        requireView<TextView>(2131363119)
        val title = requireView<TextView>(2131363143)
        ForYouDailyPlaylistBinding(
            this,
            cover,
            statusIcon,
            actionButton,
            regenerateButton,
            title
        )
    }

    /**
     * The options are built by OptionsFactory on first access, which happens in setSongs; the Lazy
     * itself is public.
     */
    val optionsLazy = lazy(OptionsFactory(17))
    private val options: e_2 by optionsLazy
    /**
     * The renamed JVM accessors keep the generated getter and setter from clashing with the
     * explicit getIds and setIds below.
     */
    @get:JvmName("idsValue")
    @set:JvmName("setIdsValue")
    var ids: LongArray? = null
    var animator: ObjectAnimator? = null // nullable
    var job: s0_2? = null // nullable
    var regenerateCallback: (() -> Unit)? = null

    fun getIds(): LongArray? {
        return this.ids
    }

    fun setIds(ids: LongArray?) {
        this.ids = ids
    }

    // set songs and update cover art
    @SuppressLint("CheckResult")
    fun setSongs(songs: List<Song>) {

        // set entity ids
        this.ids = songs.map { it.id }.toLongArray()

        // the icon is left alone while the animator is running
        val view = binding
        // This is true when there is no animator or it has stopped.
        if (animator?.isRunning != true) {
            view.statusIcon.setImageResource(
                if (songs.isEmpty()) 2131231353
                else 2131231208
            )
        }
        if (songs.isNotEmpty()) {
            // load art, no placeholder
            val view = binding
            ImageLoader.load(
                view.cover,
                options,
                songs.first(),
                object : ImageListener() {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: j_2<Drawable>?,
                        isFirstResource: Boolean
                    ) {
                        val binding = this@ForYouDorveLioView.binding
                        // The view is only changed while attached, so a load that finishes after
                        // detach leaves the views alone.
                        if (this@ForYouDorveLioView.isAttachedToWindow) {
                            binding.cover.translationZ = 0f
                            binding.actionButton.alpha = 0.7f
                        }
                        // Cover elevation drops to zero and the action button dims to 0.7, the
                        // same look as the empty case.
                        super.onLoadFailed(e, model, target, isFirstResource)
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: j_2<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        val binding = this@ForYouDorveLioView.binding
                        if (this@ForYouDorveLioView.isAttachedToWindow) {
                            // A successful load raises the cover by a dimension resource and
                            // restores full alpha on the action button.
                            binding.cover.translationZ =
                                getViewDimen(2131165784, this@ForYouDorveLioView)
                            binding.actionButton.alpha = 1f
                        }
                        // Returning false lets the drawable still be applied to the cover, as
                        // Glide's listener contract provides.
                        return false
                    }
                }
            )
            binding.regenerateButton.visibility = View.VISIBLE
        }
        else {
            // dim the action button and clear the cover
            val view1 = binding
            val view2 = binding
            view1.actionButton.alpha = 0.7f
            // Clearing cancels any pending load on the cover, so art requested by an earlier call
            // cannot appear after the list became empty.
            com.bumptech.glide.Glide.with(context).clear(view2.cover)
            view2.cover.translationZ = 0f
            binding.regenerateButton.visibility = View.GONE
        }
    }

    fun setOnRegenerateCallback(callback: () -> Unit) {
        regenerateCallback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // stop animation
        this.animator?.cancel()
        this.animator = null

        // unbind job
        this.job?.cancel(null)
        this.job = null
    }

    // init
    init {

        AnimHelper.applyPressScale(this, 0.95f, 200L)

        // set different background for default theme
        setBackground(
            if (ThemeManager.currentTheme().isDefault())
                a_2.getDrawable(context, 2131755010)
            else
                a_2.getDrawable(context, 2131231667)
        )
        // The corner radius comes from a dimension resource resolved against this view.
        ViewExt.setCornerRadius(this, getViewDimen(2131165425, this))

        // The listener receives both the title and this card, and it runs on each global layout
        // pass.
        binding.title.viewTreeObserver.addOnGlobalLayoutListener(TitleLayoutListener(binding.title, this))

        // click behaviour of the entire view and its buttons
        setOnClickListener(PlaylistRefreshAction(this, context))
        binding.actionButton.setOnClickListener(PlaylistRefreshAction(this, context))
        // The regenerate button uses the throttled listener with an interval of 800L.
        ViewExt.setOnThrottledClickListener(binding.regenerateButton, 800L, ClickHelper(1, this, context))
    }

}
