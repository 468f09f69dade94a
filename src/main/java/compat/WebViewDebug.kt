package compat

import android.webkit.WebView
import androidx.annotation.RequiresApi

/** Settings of [ImageWebView][app.dispatch10.ImageWebView] that exist from Android 8.0 on. */
object WebViewDebug {
    @JvmStatic
    @RequiresApi(26)
    fun applyApi26(view: WebView) {
        view.settings.safeBrowsingEnabled = false
    }
}
