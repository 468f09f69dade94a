/*
 * A view that shows one of two shuffle icons chosen by an integer mode, and styled attributes can
 * replace either icon. The init block reads the attributes, tints the view and picks the starting
 * icon. It also installs a click handler with a 600 ms interval and subscribes to volumeEvents on
 * the main scheduler. subscriptions holds that subscription, and onDetachedFromWindow clears it.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleObserver
import app.callbacks2.DispatchFunction
import app.prefs.ViewEffects
import app.res.ids.StyleableIds
import app.utils.CommonUtils
import bb.DisposableHolder
import musicplayer.musicapp.playmusic.mp3player.R
import player2.PlaybackEvents
import player2.PlayerServiceClient
import scheduler.android.MainScheduler
import app.dispatch10.ErrorReportConsumer
import app.handlers.TaggedHandler

/** An [ImageView] that shows the icon of the current shuffle mode. */
class ShuffleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs), LifecycleObserver {

    private val subscriptions = DisposableHolder()

    /** The subscriptions cleared when the view leaves the window. */
    val disposables: DisposableHolder
        get() = subscriptions
    private val iconResId: Int?
    private val defaultIconResId: Int?
    internal var mode = -1

    init {
        val a =
            context.theme.obtainStyledAttributes(attrs, StyleableIds.shuffleImageView, 0, 0)
        // Missing attributes give -1, which getIconDrawable treats as absent because it accepts
        // only ids above 0.
        iconResId = a.getResourceId(1, -1)
        defaultIconResId = a.getResourceId(0, -1)
        // -1 means no tint is applied; -1 is also the int for opaque white, so a white color
        // attribute likewise leaves the view untinted.
        val iconColor = a.getColor(2, -1)
        a.recycle()

        if (iconColor != -1)
            setColorFilter(iconColor)

        mode = PlayerServiceClient.getDuration()
        getIconDrawable(mode)?.let { setImageDrawable(it) }
        ViewEffects.setThrottledClickListener(
            this,
            600L,
            { DispatchFunction(this, 1)(it) }
        )
        // Kept in subscriptions so onDetachedFromWindow can end it.
        subscriptions.add(
            PlaybackEvents.volumeEvents
                .observeOn(MainScheduler.getMainScheduler())
                .subscribe(
                    TaggedHandler(this, 3),
                    ErrorReportConsumer.INSTANCE
                )
        )
    }

    internal fun getIconDrawable(mode: Int): Drawable? {
        // Mode 1 selects the one-style icon and any other value selects the default; each falls
        // back to a built-in drawable when its attribute id is missing.
        return if (mode != 1) {
            val resId = defaultIconResId
            if (resId != null && resId > 0)
                CommonUtils.getDrawable(
                    context, resId
                )
            else CommonUtils.getDrawable(
                context,
                R.drawable.ic_shuffle_24px
            )
        } else {
            val resId = iconResId
            if (resId != null && resId > 0)
                CommonUtils.getDrawable(
                    context, resId
                )
            else CommonUtils.getDrawable(
                context,
                R.drawable.ic_shuffle_one_24px
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The subscription is made only in init, so once it is cleared here the view gets no more
        // events even if it is attached again.
        subscriptions.clear()
    }

    companion object {
        /** The shuffle mode before one is read (off). */
        const val DEFAULT_FLAG = 0
    }
}
