/*
 * Chooses, once at first access, how to switch the status bar between light and dark content, and
 * exposes that choice as statusBarStyler. The init block reads a properties file under the system
 * root directory. If the file loads and defines any of three decoded keys, LegacyStatusBar is
 * used; otherwise, including when the file cannot be read, ModernStatusBar is used. Both set or
 * clear the standard light-status-bar visibility flag, and the legacy one also changes window
 * flags and calls a window method found by reflection.
 */
package app.prefs

import android.annotation.TargetApi
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import strings.StringDecoder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

object WindowStyles {

    interface StatusBarStyler {
        fun setLightStatusBar(window: Window, isLight: Boolean)
    }

    class ModernStatusBar : StatusBarStyler {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        override fun setLightStatusBar(window: Window, isLight: Boolean) {
            val decor = window.decorView
            // Only the light-status-bar bit changes; any other visibility flags already on the
            // decor view are kept.
            var systemUiVisibility = decor.systemUiVisibility
            systemUiVisibility = if (isLight) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decor.systemUiVisibility = systemUiVisibility
        }
    }

    class LegacyStatusBar : StatusBarStyler {

        companion object {

            private val className = StringDecoder.decode("","")
            private val fieldName = StringDecoder.decode("","")
            private val methodName = StringDecoder.decode("","")
        }

        override fun setLightStatusBar(window: Window, isLight: Boolean) {
            val clazz = window::class.java
            try {
                val decorView = window.decorView
                // Drawing system bar backgrounds and clearing translucency come first, because the
                // light-status-bar flag only takes effect in that window mode.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                if (isLight) {
                    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                // Reads a flag constant by reflection and passes it to a window method taking (value, mask)
                val targetClass = Class.forName(className)
                val constant = targetClass.getField(fieldName).getInt(targetClass)
                val method = clazz.getMethod(methodName, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                // Light passes the constant as the value and dark passes 0, with the constant as
                // the mask in both cases, so the same bit is set or cleared.
                method.invoke(window, if (isLight) constant else 0, constant)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val statusBarStyler: StatusBarStyler
    private val propsFileName = StringDecoder.decode("","")

    init {
        // Use the reflective styler when the system properties file defines any of the checked keys
        var useLegacyStyler = false
        var fis: FileInputStream? = null
        try {
            val prop = File(Environment.getRootDirectory(), propsFileName)
            fis = FileInputStream(prop)
            val props = Properties()
            props.load(fis)
            if (props.getProperty(StringDecoder.decode("","")) != null
                || props.getProperty(StringDecoder.decode("","")) != null
                || props.getProperty(StringDecoder.decode("","")) != null) {
                useLegacyStyler = true
            }
        } catch (_: IOException) {
        } finally {
            try { fis?.close() } catch (_: IOException) {}
        }
        statusBarStyler = if (useLegacyStyler) LegacyStatusBar() else ModernStatusBar()
    }
}
