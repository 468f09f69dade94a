/*
 * Serves as a base activity that can wrap its content view, locks the screen to portrait and pins
 * the font scale to 1.0. It sets system bar flags on start, on focus gain and whenever the soft
 * keyboard closes. PlayerActivity gets slide transitions on open and finish. When the activity is
 * restored without storage permission, it restarts a resolved activity in a cleared task and
 * finishes. Subclasses choose the bar mode through shouldUseImmersive and can opt out of content
 * wrapping through allowsAdWrapping.
 */
package app.model2

import musicplayer.musicapp.playmusic.mp3player.R
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.device.DeviceUtils
import app.prefs.DeviceStorageUtils
import app.prefs.StatusBarStyler
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.advertise.card.NativeOpenAdActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity

open class ImmersiveActivity : BaseThemeActivity() {

    @JvmField
    var contentView: View? = null

    override fun setContentView(view: View?) {
        val target = if (allowsAdWrapping()) {
            // If wrapping is disallowed or the transform returns null, the original view is used.
            // contentView always holds the view actually passed to the framework.
            IdentityViews.defaultTransform.transform(this, view)
        } else null

        contentView = target ?: view
        super.setContentView(contentView)
    }

    final override fun setContentView(layoutResID: Int) {
        // This inflates with a null root, so the layout's root layout_* attributes are ignored.
        // Routing through the View overload makes resource layouts get the same wrapping.
        val view = LayoutInflater.from(this).inflate(layoutResID, null)
        setContentView(view)
    }

    final override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws NullPointerException if the framework ever passes null.
        super.attachBaseContext(DeviceUtils.wrapContext(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // When restored and the check fails, restart the resolved activity in a cleared task.
        if (savedInstanceState != null && !DeviceStorageUtils.hasStoragePermission(this)) try {
            val intent = Intent(StringDecoder.decode("", ""), null)
            intent.setPackage(packageName)
            val selectorIntent = Intent(StringDecoder.decode("", ""))

            val activities =
                packageManager.queryIntentActivities(intent, 0)

            // If no activity matches the query, next() throws NoSuchElementException. The catch
            // below then swallows it, so this activity is neither restarted nor finished.
            activities.iterator().next()?.let {
                val activityInfo = it.activityInfo
                val activity =
                    ComponentName(activityInfo.packageName, activityInfo.name)
                selectorIntent.component = activity
            }
            selectorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(selectorIntent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Holds the previous keyboard height; each measurement is compared against it so that
            // only changes are handled.
            private var lastKeyboardHeight = -9527

            override fun onGlobalLayout() {
                if (isFinishing || isDestroyed) return
                val r = Rect()
                window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight = resources.displayMetrics.heightPixels
                // Example: with heightPixels 2400 and a visible bottom of 1500, the height is 900
                // and nothing happens. When the keyboard closes and the bottom reaches 2400 or
                // more, the height is 0 or less and the bar flags are reapplied.
                val keyboardHeight = screenHeight - r.bottom
                if (lastKeyboardHeight == keyboardHeight) return
                lastKeyboardHeight = keyboardHeight

                if (keyboardHeight <= 0) {
                    applyImmersiveMode()
                }
            }
        })

        // Paired with the reverse animation in finish, so the player slides in from the bottom and
        // back out.
        if (this is PlayerActivity) overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.hold_out
        )

        // Applies only when Build.MODEL equals the decoded model string; all other devices keep
        // the theme's navigation bar color.
        if (TextUtils.equals(
                StringDecoder.decode("", ""),
                Build.MODEL
            )
        ) window.navigationBarColor =
            Color.BLACK
    }

    override fun onStart() {
        // Flags are set before super.onStart, so they are in place before the activity becomes
        // visible.
        applyImmersiveMode()

        val isLightMode = !DeviceStorageUtils.isDarkMode(this)
        // The light appearance is set both through StatusBarStyler and through the insets
        // controller, and the controller also covers the navigation bar.
        StatusBarStyler.setLightStatusBar(window, isLightMode)

        ViewCompat.getWindowInsetsController(window.decorView)?.let {
            it.isAppearanceLightStatusBars = isLightMode
            it.isAppearanceLightNavigationBars = isLightMode
        }

        super.onStart()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) applyImmersiveMode()
    }

    final override fun getResources(): Resources {
        val resources = super.getResources()

        return resources
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        // Example: a system font scale of 1.3 is overwritten to 1.0 on the activity's resources
        // before super runs, so text never grows with the user's setting.
        if (newConfig.fontScale != 1.0f) {
            val resources = getResources()
            val configuration = resources.configuration
            configuration.fontScale = 1.0f
            resources.updateConfiguration(
                configuration,
                resources.displayMetrics
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    open fun allowsAdWrapping(): Boolean {
        // NativeOpenAdActivity shows its content unwrapped.
        return this !is NativeOpenAdActivity
    }

    open fun shouldUseImmersive(): Boolean {
        // Defaults to false, so activities use the hidden-navigation branch of applyImmersiveMode
        // unless they override this.
        return false
    }

    fun applyImmersiveMode() {
        if (shouldUseImmersive()) {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older versions get
            // the same layout without it.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            window.decorView.systemUiVisibility = flags

            // On API 35 and above, the decor view is padded by the system bar insets so content
            // stays clear of bars drawn over it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val decorView = window.decorView

                ViewCompat.setOnApplyWindowInsetsListener(
                    decorView,
                    OnApplyWindowInsetsListener { v: View, insets: WindowInsetsCompat ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                        v.setPadding(
                            systemBars.left,
                            systemBars.top,
                            systemBars.right,
                            systemBars.bottom
                        )

                        // Consuming the insets keeps child views from padding themselves a second
                        // time.
                        WindowInsetsCompat.CONSUMED
                    }
                )
            }
        } else {
            // Both variants hide the navigation bar with sticky immersive mode; the light status
            // bar flag is added only when not in dark mode.
            val flags = if (DeviceStorageUtils.isDarkMode(this))
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION else
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.decorView.systemUiVisibility = flags
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so this transition replaces the default exit animation.
        if (this is PlayerActivity) overridePendingTransition(
            R.anim.hold_in,
            R.anim.slide_out_bottom
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home or up button behaves like a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
