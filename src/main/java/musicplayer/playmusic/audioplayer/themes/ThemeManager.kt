package musicplayer.playmusic.audioplayer.themes

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.playmusic.audioplayer.themes.bean.Background

/**
 * The app's theme: the background the user chose (saved as JSON in the theme preferences) and the
 * style resource the activities are themed with.
 */
object ThemeManager {
    private const val KEY_BACKGROUND = "background"
    private const val DEFAULT_ID = "color-1"

    @JvmStatic
    val prefs: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    val preferences: SharedPreferences
        get() = prefs

    /** The style the activities are themed with, set at start-up from the saved background. */
    @JvmStatic
    var themeResId: Int = R.style.AppTheme

    @JvmStatic
    fun getSavedBackground(): Background {
        val json = prefs.getString(KEY_BACKGROUND, null)
        if (!json.isNullOrEmpty()) {
            try {
                val background = Gson().fromJson(json, Background::class.java)
                if (background?.id != null) return background
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Background(id = DEFAULT_ID)
    }

    @JvmStatic
    fun saveBackground(background: Background) {
        prefs.edit().putString(KEY_BACKGROUND, Gson().toJson(background)).apply()
        themeResId = getThemeStyle(background)
    }

    @JvmStatic
    fun getCurrentTheme(): Background = getSavedBackground()

    /** The style that goes with [background]; this build has one style for every background. */
    @JvmStatic
    fun themeResIdFor(background: Background?): Int = R.style.AppTheme

    @JvmStatic
    fun getThemeStyle(background: Background?): Int = themeResIdFor(background)

    /** A colour background: its colours as a gradient, top-left to bottom-right. */
    @JvmStatic
    fun applyWindowBackground(activity: Activity, background: Background) {
        val colors = background.colors?.map { Color.parseColor(it) }?.toIntArray() ?: return
        val drawable: Drawable = if (colors.size == 1) {
            GradientDrawable().apply { setColor(colors[0]) }
        } else {
            GradientDrawable(GradientDrawable.Orientation.TL_BR, colors)
        }
        activity.window.setBackgroundDrawable(drawable)
    }

    /** A picture background from the theme list: loaded from its address while the activity lives, then [onApplied]. */
    @JvmStatic
    fun applyBackgroundWithLifecycle(activity: AppCompatActivity, background: Background, onApplied: () -> Unit) {
        val url = background.bgUrl
        if (url.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) {
            onApplied()
            return
        }
        Glide.with(activity).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                activity.window.setBackgroundDrawable(resource)
                onApplied()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onApplied()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /** The user's own picture, kept as a file at [Background.bgUrl]. */
    @JvmStatic
    fun applyBitmapBackground(activity: Activity, background: Background) {
        val path = background.bgUrl ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        activity.window.setBackgroundDrawable(BitmapDrawable(activity.resources, bitmap))
    }
}
