/*
 * Hosts the theme selection fragment and marks in preferences that the theme screen was entered.
 * After a theme is applied, it builds a full-screen bitmap. The bitmap comes either from the saved
 * background's color or from drawing the decor view at screen size. The status-bar strip of that
 * bitmap becomes backgroundImage's background, and the band just below it becomes contentLayout's.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.theme

import android.graphics.Bitmap
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import app.prefs.ScreenUtils
import app.themeselect.ThemeSelectFragment
import app.ui.special.SingleFragmentActivity
import com.google.android.play.core.appupdate.d_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import musicplayer.playmusic.audioplayer.themes.ThemeManager

class ThemeSelectActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = ThemeSelectFragment()

    override fun getFragmentTag(): String = ThemeSelectFragment::class.java.simpleName

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter_theme flag is written on every creation, including recreation after
        // configuration changes.
        ThemeManager.prefs.edit { putBoolean("enter_theme", true) }
    }

    override fun onThemeApplied() {
        // Runs in lifecycleScope so the work ends with the activity, and ExceptionHandler turns
        // failures in the capture code into a logged stack trace.
        lifecycleScope.launch(ExceptionHandler()) {
            val savedBackground = ThemeManager.getSavedBackground()
            delay(50)
            val currentFragment = supportFragmentManager.findFragmentByTag(getFragmentTag())
            (currentFragment as? ThemeSelectFragment)?.run {
                // The header image is hidden while the decor view is drawn so it does not appear
                // in the capture, and is made visible again at the end.
                val headerImage = (binding as FragmentThemeSelectBinding).headerImage.also { it.visibility = View.INVISIBLE }
                val screenCapture: Bitmap? = if (savedBackground.isColorPureBg()) {
                    savedBackground.getBitmapByColor(requireContext())
                } else {
                    val size = ScreenUtils.getScreenSize(AppContextHolder.context)
                    Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).apply {
                        val canvas = Canvas(this)
                        activity?.window?.decorView?.run { draw(canvas) }
                    }
                }
                // The top crop starts at the origin and spans display width by status-bar height,
                // so a 1080-pixel-wide display with a 63-pixel status bar gives a 1080 x 63 strip.
                val headerCapture = Bitmap.createBitmap(
                    screenCapture!!, 0, 0,
                    requireContext().resources.displayMetrics.widthPixels,
                    ScreenUtils.getStatusBarHeight(requireContext())
                )
                // The second crop starts at the row right below the status bar and spans the full
                // display width.
                val contentCapture = Bitmap.createBitmap(
                    screenCapture, 0, ScreenUtils.getStatusBarHeight(
                        requireContext()
                    ),
                    requireContext().resources.displayMetrics.widthPixels,
                    d_2.r(56)
                )
                (binding as FragmentThemeSelectBinding).contentLayout.background = null
                (binding as FragmentThemeSelectBinding).contentLayout.background = BitmapDrawable(resources, contentCapture)
                (binding as FragmentThemeSelectBinding).backgroundImage.background = null
                (binding as FragmentThemeSelectBinding).backgroundImage.background =
                    BitmapDrawable(resources, headerCapture)
                headerImage.visibility = View.VISIBLE
            }
        }
    }
}
