/*
 * A WebView set up to browse pages and gather the image URLs they use. Both a JavaScript bridge
 * and WebPageClient add URLs to imageUrls and post each new one as message 1 to a main-looper
 * Handler, and that Handler passes it to the pic-click callback. Text read from an asset through
 * Decoder is given to WebPageClient, which runs it as script after each page finishes. Touch
 * handling keeps vertical drags inside the view and lets the parent take horizontal ones. After
 * clearAndDestroy the view is destroyed and must not be used again.
 */
package app.dispatch10

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import compat.WebViewDebug
import dev.rotech.decode.Decoder
import java.lang.ref.WeakReference

class ImageWebView(context: Context) : WebView(context) {
    /**
     * Read by ProgressChromeClient and WebPageClient; while it is null, their page events are
     * dropped.
     */
    internal var listener: PageListener? = null

    /**
     * Touch-down position; ACTION_MOVE measures horizontal and vertical travel from this point.
     */
    private var downX = 0f;
    private var downY = 0f;

    /**
     * Insertion-ordered set of URLs already reported for the current page, which lets repeated
     * URLs be skipped. WebPageClient also adds to it and clears it when a page finishes, so the
     * same URL can be reported again on the next page.
     */
    internal val imageUrls = LinkedHashSet<String>()
    private var picClickCallback: ((String) -> Unit)? = null
    /**
     * Main-looper handler whose callback is the bridge, so reports from the JavaScript thread and
     * the network thread reach picClickCallback on the UI thread.
     */
    internal var messageHandler: Handler? = null

    init {
        // One bridge object is both the JavaScript interface and the handler callback.
        val bridge = ImageFoundBridge(this)
        messageHandler?.removeCallbacksAndMessages(null);
        messageHandler = Handler(Looper.getMainLooper(), bridge);

        // JavaScript is needed both for the script injected after page load and for the bridge to
        // be called.
        settings.javaScriptEnabled = true;

        settings.javaScriptCanOpenWindowsAutomatically = true;
        settings.allowContentAccess = true;
        settings.allowFileAccessFromFileURLs = false;

        settings.useWideViewPort = true;
        settings.setSupportZoom(true);
        settings.builtInZoomControls = true;
        settings.displayZoomControls = false;
        settings.loadWithOverviewMode = true;
        settings.cacheMode = WebSettings.LOAD_DEFAULT;

        settings.domStorageEnabled = true

        setLayerType(View.LAYER_TYPE_NONE, null)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;

        val apiLevel = Build.VERSION.SDK_INT;

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        settings.textZoom = 100;

        // This is a static setting, so it turns debugging off for every WebView in the process,
        // not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // applyApi26 runs only on API 26 (Android 8.0) or later.
        if (apiLevel >= Build.VERSION_CODES.O) {
            WebViewDebug.applyApi26(this)
        }

        val webClient: ProgressChromeClient = ProgressChromeClient();
        setWebChromeClient(webClient);

        // Decoder is queried only when isLoaded is true; a throwable from the native call is
        // printed and json stays null, and runCatching catches anything thrown outside that try.
        val result = runCatching {
            val assets: AssetManager = context.assets
            val fileName = strings.StringDecoder.i("", "")
            var json: String? = null
            try {
                if (Decoder.isLoaded) {
                    json = Decoder.getAllJsonNative(assets, fileName)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            json
        }
        if (result.exceptionOrNull() != null) {
            strings.StringDecoder.i("", "")
            strings.StringDecoder.i("", "")
        }
        // The decoder may be unavailable, in which case no script is injected
        val js = result.getOrNull() ?: "";
        setWebViewClient(WebPageClient(this, js));
        // Registering the bridge under this name lets page scripts call onImageFound.
        addJavascriptInterface(bridge, strings.StringDecoder.i("", ""));
    }

    /**
     * The order matters: the view is detached and stopped, caches and references are cleared, and
     * pending messages are dropped so that no callback fires later; destroy comes last because no
     * WebView call is allowed after it.
     */
    fun clearAndDestroy() {
        super.loadUrl(strings.StringDecoder.i("", ""))
        val parent = parent
        parent?.let { (it as ViewGroup).removeView(this) }
        stopLoading()
        clearHistory()
        clearCache(true)
        removeAllViewsInLayout()
        removeAllViews()
        webChromeClient = null
        picClickCallback = null
        listener = null
        imageUrls.clear()
        messageHandler?.removeCallbacksAndMessages(null)
        messageHandler = null

        destroy()
    }

    /**
     * Example: a move with dx=10 and dy=30 keeps the parent from intercepting, while dx=30 and
     * dy=10 lets it take the gesture; when dx equals dy, the parent is also allowed to intercept.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x;
                downY = ev.y;
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false);
            }
            MotionEvent.ACTION_MOVE -> {
                val mDiffX = Math.abs(ev.x - downX)
                val mDiffY = Math.abs(ev.y - downY)
                if (mDiffY > mDiffX) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }

        }
        // Every event still reaches the WebView, whatever was decided for the parent.
        return super.onTouchEvent(ev)
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    fun setPicClickListener(headerCallback: (String) -> Unit) {
        this.picClickCallback = headerCallback
    }

    /**
     * Passes each progress value, from 0 to 100, on to the listener.
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            listener?.onProgress(newProgress)
        }
    }

    /**
     * onPageLoadBegun is called from onPageStarted and onPageLoadStarted from onPageFinished.
     */
    interface PageListener {
        fun onProgress(progress: Int)
        fun onPageLoadBegun()
        fun onPageLoadStarted()
        fun onLoadError()
    }

    /**
     * Holds the view only weakly, so the bridge does not keep it alive; once the view is
     * collected, both entry points return early.
     */
    public class ImageFoundBridge(webView: ImageWebView) : Handler.Callback {
        private val ref: WeakReference<ImageWebView> = WeakReference(webView);

        /**
         * Page script calls this on a WebView background thread, which is why the URL is handed to
         * the main thread through the Handler.
         */
        @JavascriptInterface
        public fun onImageFound(url: String) {
            strings.StringDecoder.i("", "")
            strings.StringDecoder.i("", "")
            val service: ImageWebView? = ref.get()
            if (service == null) {
                strings.StringDecoder.i("", "")
                strings.StringDecoder.i("", "")
                return;
            }

            val set = service.imageUrls;
            // A URL already seen on the current page is ignored.
            if (set!!.contains(url)) {
                strings.StringDecoder.i("", "")
                strings.StringDecoder.i("", "")
                return;
            }
            set.add(url);
            val msg: Message = Message.obtain();
            msg.what = 1;
            msg.obj = url;
            // Removing the pending message 1 first means that when several URLs come in before the
            // main thread runs, only the latest reaches the callback, though all of them stay in
            // imageUrls.
            service.messageHandler?.removeMessages(1)
            service.messageHandler?.sendMessage(msg);
        }

        override fun handleMessage(msg: Message): Boolean {
            val service: ImageWebView? = ref.get()
            if (service == null) {
                strings.StringDecoder.i("", "")
                strings.StringDecoder.i("", "")
                return false;
            }
            // Messages with any other what value return false and are left to the Handler's own
            // handleMessage.
            if (msg.what == 1) {
                val msgUrl: String = msg.obj as String;
                strings.StringDecoder.i("", "")
                strings.StringDecoder.i("", "")
                service.picClickCallback?.invoke(msgUrl);
                return true;
            }
            return false;
        }

    }

    companion object {
        init {
            strings.StringDecoder.i("", "")
            strings.StringDecoder.i("", "")
        }
    }

}
