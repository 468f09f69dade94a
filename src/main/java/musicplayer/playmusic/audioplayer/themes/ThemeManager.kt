package musicplayer.playmusic.audioplayer.themes

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import category.Category
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.playmusic.audioplayer.themes.bean.Background
import musicplayer.playmusic.audioplayer.themes.bean.Theme
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList
import java.io.File
import kotlin.jvm.internal.Ref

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

    @JvmStatic
    fun currentTheme(): Background = getSavedBackground()

    @JvmStatic
    fun currentSkin(): Background = getSavedBackground()

    @JvmStatic
    fun getCurrentBackground(): Background = getSavedBackground()

    /** The saved background, read as a property by some callers. */
    @JvmStatic
    val currentTheme: Background
        @JvmName("currentThemeValue") get() = getSavedBackground()

    @JvmStatic
    val current: Background
        get() = getSavedBackground()

    @JvmStatic
    val savedBackground: Background
        @JvmName("savedBackgroundValue") get() = getSavedBackground()

    /** A theme with the current style applied, for resolving theme attributes outside an activity. */
    @JvmStatic
    fun getCurrentActivityTheme(): Resources.Theme {
        val theme = AppContextHolder.context.resources.newTheme()
        theme.applyStyle(themeResId, true)
        return theme
    }

    @JvmStatic
    val themeStyle: Int
        get() = themeResId

    @JvmStatic
    val currentThemeRes: Int
        get() = themeResId

    @JvmStatic
    fun toJson(background: Background): String = Gson().toJson(background)

    /** The colour background as a bitmap the size of the screen ([full]) or a tenth of it for previews. */
    @JvmStatic
    fun decodeBackground(background: Background, full: Boolean): Bitmap? {
        if (background.colors.isNullOrEmpty()) return null
        val bitmap = background.getBitmapByColor(AppContextHolder.context)
        return if (full) bitmap else scaleDown(bitmap)
    }

    /** The user's own picture (kept as a file at [Background.bgUrl]), full size or scaled down for previews. */
    @JvmStatic
    fun loadBackgroundBitmap(background: Background, full: Boolean, size: Any?): Bitmap? {
        val path = background.bgUrl ?: return null
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        return if (full) bitmap else scaleDown(bitmap)
    }

    private fun scaleDown(bitmap: Bitmap): Bitmap {
        val width = (bitmap.width / 10).coerceAtLeast(1)
        val height = (bitmap.height / 10).coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** The bitmap with rounded corners (4 dp), for the theme previews. */
    @JvmStatic
    fun toRoundedCorners(bitmap: Bitmap): Bitmap {
        val radius = 4f * AppContextHolder.context.resources.displayMetrics.density
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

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

    /** The gradients the color themes offer, "color-1" (the default) first. */
    private val COLOR_SETS = listOf(
        listOf("#FF1B1B2F", "#FF162447"),
        listOf("#FF2C3E50", "#FF4CA1AF"),
        listOf("#FF41295A", "#FF2F0743"),
        listOf("#FF0F2027", "#FF2C5364"),
        listOf("#FF614385", "#FF516395"),
        listOf("#FF1D4350", "#FFA43931"),
        listOf("#FF134E5E", "#FF71B280"),
        listOf("#FF232526", "#FF414345")
    )

    /**
     * The themes the picker lists: the "color" theme first (the color grid), then the "all" theme
     * (with [withCustom], the entry that opens the picture picker and the user's own picture when
     * one was applied), which the picker shows as a page.
     */
    @JvmStatic
    fun getThemes(withCustom: Boolean): ThemeList {
        val backgrounds = ArrayList<Background>()
        if (withCustom) {
            backgrounds.add(Background(id = "n-custom"))
            val json = prefs.getString("theme_custom_bg", null)
            if (!json.isNullOrEmpty()) {
                try {
                    Gson().fromJson(json, Background::class.java)?.let { backgrounds.add(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val colors = COLOR_SETS.mapIndexed { index, set ->
            Background(id = "color-" + (index + 1), themeIndex = index, colors = set)
        }
        return ThemeList(
            listOf(
                Theme(Category.AllImagesCategory(), "color", backgrounds = emptyList(), colors = colors),
                Theme(Category.AllImagesCategory(), "all", backgrounds = backgrounds)
            )
        )
    }

    /** A request for a cover or theme picture: a url, a file path, a uri or a resource. */
    @JvmStatic
    fun loadSourceRequest(context: Context, source: Any?): RequestBuilder<Drawable> =
        Glide.with(context).load(source)

    /** A theme's list picture, cached on disk once downloaded. */
    @JvmStatic
    fun loadThemeImage(context: Context, url: String?): RequestBuilder<Drawable> =
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)

    /** The user's own picture: a local file that may change under the same path, so never cached. */
    @JvmStatic
    fun loadCustomImage(context: Context, path: String?): RequestBuilder<Drawable> =
        Glide.with(context).load(path?.let { File(it) })
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)

    /** A theme picture fetched ahead of time into the disk cache. */
    @JvmStatic
    fun loadThemePic(context: Context, url: String?): RequestBuilder<Drawable> =
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA)

    /** Marks [loaded] when the picture arrived, then runs [onDone] either way. */
    class ThemeRequestListener(
        private val loaded: Ref.BooleanRef,
        private val onDone: () -> Unit
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onDone()
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            loaded.element = true
            onDone()
            return false
        }
    }
}
