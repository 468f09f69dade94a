package dev.android.player.widget.misc

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/** WebView for in-app pages that reports loading progress to a [Listener]. */
@SuppressLint("SetJavaScriptEnabled")
class MusicWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    interface Listener {
        fun onPageFinished()
        fun onProgressChanged(progress: Int)
    }

    private var listener: Listener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                listener?.onPageFinished()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                listener?.onProgressChanged(newProgress)
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun destroy() {
        listener = null
        super.destroy()
    }
}
