/*
 * Connects WebView page events to the owning ImageWebView: page start, finish and load errors go
 * to its PageListener, and after each finished page the script runs if it is non-empty and
 * imageUrls is cleared. shouldInterceptRequest reads a query parameter from each resource request,
 * records new values in imageUrls and posts them as message 1 to the owner's handler 500 ms later.
 * Every path returns the default response, so no request is ever changed.
 */
package app.dispatch10

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Objects

public class WebPageClient(val owner: ImageWebView, private val script: String) : WebViewClient() {
    /**
     * The listener is told first, then the script is queued, and then the set is cleared, so URLs
     * from this page can be reported again on later loads.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        owner.listener?.onPageLoadStarted()
        strings.StringDecoder.i("", "")
        strings.StringDecoder.i("", "")
        if (script.isNotEmpty()) {
            owner.evaluateJavascript(script, null);
        }

        val set = owner.imageUrls;
        set.clear();
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        owner.listener?.onPageLoadBegun()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        owner.listener?.onLoadError()
    }

    /**
     * Runs on a WebView worker thread rather than the main thread, so found values are passed on
     * through the owner's handler.
     */
    override fun shouldInterceptRequest(webView: WebView?, webResourceRequest: WebResourceRequest?): WebResourceResponse? {
        var owner2 = owner
        val set = owner2.imageUrls;
        strings.StringDecoder.i("", "")
        strings.StringDecoder.i("", "")
        Objects.toString(webResourceRequest?.url)
        // runCatching turns any exception thrown while reading the URL into null, and that case
        // gets default handling.
        val uri: Uri? = runCatching { webResourceRequest?.url }.getOrNull()
        if (uri == null) {
            return super.shouldInterceptRequest(webView, webResourceRequest)
        } else {
            // Opaque URIs such as mailto: or data: are not hierarchical, and getQueryParameter
            // throws on them, so they are passed through before the query is read.
            if (!uri.isHierarchical()) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            } else {
                val queryParameter = uri.getQueryParameter(strings.StringDecoder.i("", ""));
                // When the parameter is absent or empty, nothing is recorded.
                if (!TextUtils.isEmpty(queryParameter)) {
                    strings.StringDecoder.i("", "")
                    strings.StringDecoder.i("", "")
                    // A value already recorded for this page gets default handling and posts no
                    // message.
                    val isEx = set.contains(queryParameter)
                    if (isEx) {
                        strings.StringDecoder.i("", "")
                        strings.StringDecoder.i("", "")
                        return super.shouldInterceptRequest(webView, webResourceRequest);
                    } else {
                        strings.StringDecoder.i("", "")
                        strings.StringDecoder.i("", "")
                        if (queryParameter != null) {
                            set.add(queryParameter);
                        }
                        val msg: Message = Message.obtain();
                        msg.what = 1;
                        msg.obj = queryParameter;
                        // This cancels any pending message 1, including one queued by the bridge.
                        // For example, if three new values arrive within 500 ms, only the last is
                        // delivered, 500 ms after it arrived.
                        owner2.messageHandler?.removeMessages(1)
                        owner2.messageHandler?.sendMessageDelayed(msg, 500)
                    }
                }

            }
        }
        // Reached after a new value was posted, and it too returns the default response.
        return super.shouldInterceptRequest(webView, webResourceRequest)
    }
}
