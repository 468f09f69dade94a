/*
 * Reads screen sizes and density from a context's display metrics, configuration and theme, and
 * converts dp to pixels. Several members only forward to one implementation, so a change to that
 * implementation reaches each alias too.
 */
package app.prefs

import android.content.Context
import android.content.res.Configuration
import android.util.Size
import android.util.TypedValue
import kotlin.math.max
import kotlin.math.min

/** Screen sizes, bars and unit conversions. */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenSize(context: Context): Size = Size(getScreenWidth(context), getScreenHeight(context))

    @JvmStatic
    fun screenSize(context: Context): Size = getScreenSize(context)

    /** Short side over long side: about 0.56 on a 16:9 phone, 0.75 on a 4:3 tablet. */
    @JvmStatic
    fun getScreenRatio(context: Context): Float {
        val metrics = context.resources.displayMetrics
        val long = max(metrics.widthPixels, metrics.heightPixels)
        // The check avoids dividing by zero when the metrics report no size. For example,
        // 1080x1920 gives 1080 / 1920 = 0.5625.
        return if (long == 0) 0f else min(metrics.widthPixels, metrics.heightPixels).toFloat() / long
    }

    @JvmStatic
    fun getAspectRatio(context: Context): Float = getScreenRatio(context)

    /**
     * Returns the same short-over-long ratio as getScreenRatio.
     */
    @JvmStatic
    fun getScreenHeightPercentage(context: Context): Float = getScreenRatio(context)

    /** Whether the smallest screen side is at least 600dp. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * The mask keeps only the size bits of screenLayout, so LARGE and XLARGE pass and SMALL or
     * NORMAL do not.
     */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Whether the screen is at least 600dp wide. */
    @JvmStatic
    fun isWideScreen(context: Context): Boolean = context.resources.configuration.screenWidthDp >= 600

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        // A null context gives 0. A missing status_bar_height resource also gives 0, because
        // getIdentifier returns 0 when nothing matches.
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(context: Context?): Int = getStatusBarHeight(context)

    /** The theme's action bar height (?attr/actionBarSize). */
    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        val value = TypedValue()
        // Gives 0 when the theme does not resolve actionBarSize. Otherwise the complex dimension
        // is converted with the display metrics.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else 0
    }

    @JvmStatic
    fun getToolbarHeight(context: Context): Int = getActionBarHeight(context)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        // A null context falls back to the system resources' density. For positive values, adding
        // 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which becomes
        // 28.
        val density = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPixels(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)
}
