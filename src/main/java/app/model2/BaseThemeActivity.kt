/*
 * Applies a theme and window background before the activity's views are created, then signals
 * completion through onThemeApplied. The permission screen and the custom background editor get
 * fixed backgrounds synchronously and never call onThemeApplied. Every other activity reads the
 * saved background from ThemeManager and applies it inside a lifecycle coroutine, choosing among
 * default, color, non-custom and bitmap handling.
 */
package app.model2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity
import musicplayer.musicapp.playmusic.mp3player.ui.theme.CustomBgEditActivity
import musicplayer.playmusic.audioplayer.themes.ThemeManager

open class BaseThemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to come before super.onCreate so that the window and inflated views pick up
        // the chosen theme.
        applyTheme()
        super.onCreate(savedInstanceState)
    }

    open fun applyTheme() {
        val isCustomBgEdit = this is CustomBgEditActivity

        setTheme(
            if (isCustomBgEdit) 2132017934
            else ThemeManager.themeResId
        )

        if (isPermissionActivity()) {
            window.setBackgroundDrawable(createBackgroundDrawable())
            return
        }

        if (isCustomBgEdit) {
            window.setBackgroundDrawableResource(2131755018)
            return
        }

        val saved = ThemeManager.getSavedBackground()
        val handler = CoroutineErrorHandler(this)

        lifecycleScope.launch(handler) {
            // The branches are checked in order. A saved background that is not default and has
            // non-empty colors takes the color path even if isCustom() is true. Only custom
            // backgrounds without colors reach the bitmap branch.
            when {
                saved.isDefault() -> {
                    window.setBackgroundDrawableResource(2131755018)
                    onThemeApplied()
                }

                !saved.colors.isNullOrEmpty() -> {
                    ThemeManager.applyWindowBackground(this@BaseThemeActivity, saved)
                    onThemeApplied()
                }

                !saved.isCustom() -> {
                    ThemeManager.applyBackgroundWithLifecycle(
                        this@BaseThemeActivity, saved
                    ) {
                        // Here onThemeApplied is passed as a callback to ThemeManager instead of
                        // being called directly, so it runs whenever that helper invokes it.
                        onThemeApplied()
                    }
                }

                else -> {
                    ThemeManager.applyBitmapBackground(this@BaseThemeActivity, saved)
                    onThemeApplied()
                }
            }
        }
    }

    open fun onThemeApplied() {
    }

    open fun createBackgroundDrawable(): Drawable {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a
        // recognizable color.
        return ColorDrawable(Color.parseColor(StringDecoder.decode("", "")))
    }

    open fun isPermissionActivity(): Boolean {
        return this is PermissionRequestActivity
    }
}
