/*
 * Shows a web page of image search results in a WebView built at runtime, searching for whichever
 * song, album, genre, artist or playlist arrives in the arguments. buildUrl assembles the address
 * from a base URL and query key, which stored preferences can override, and adds the screen size
 * in dp and the display density. onViewReady adds the ImageWebView, loads that URL and attaches a
 * page listener. The listener drives the progress bar and logs a one-time analytics event, using
 * the reportEnabled and statsReported flags. Back presses walk the WebView history before
 * finishing the host activity, and onDestroyView tears the WebView down.
 */
package app.valralix

import android.app.Application
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.click.LambdaDispatcher
import app.dispatch10.ImageWebView
import app.AppContextHolder
import app.model2.BaseLazyFragment
import strings.StringDecoder
import app.typeface.SharedHelpers
import app.util2.AdPrefs
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNetSearchPicBinding

class NetSearchPicFragment: BaseLazyFragment() {

    var binding: FragmentNetSearchPicBinding? = null
    var webView: ImageWebView? = null
    /**
     * Cleared by onLoadError and set again by onPageLoadBegun; while false, onPageLoadStarted
     * skips the analytics event.
     */
    var reportEnabled = true
    /**
     * Latches to true after the first event, so that event is logged at most once per fragment
     * instance, even across later page loads.
     */
    var statsReported = false

    companion object {
        val TAG: String = StringDecoder.decode("", "")

        val PREFS_NAME: String = StringDecoder.decode("", "")
        val BASE_URL: String = StringDecoder.decode("", "")
        val AD_TYPE_NATIVE: String = StringDecoder.decode("", "")
        val QUERY_KEY: String = StringDecoder.decode("", "")


        // The stored configuration may replace the default base URL and query key.
        fun buildUrl(query: String): String {
            var baseUrl = BASE_URL
            var queryKey = QUERY_KEY

            // Any failure while reading preferences is printed and ignored, leaving the defaults
            // in place, so a URL is still returned.
            try {
                val context: Application = AppContextHolder.application
                val prefs = PREFS_NAME
                // Overrides apply only when this stored boolean is true; otherwise the defaults
                // are used unchanged.
                if(AdPrefs.getBoolean(context, prefs, StringDecoder.decode("", ""), false)) {
                    val configUrl: String? = AdPrefs.getString(context, prefs, StringDecoder.decode("", ""), baseUrl)
                    // A stored but empty value counts as absent, so the default stays.
                    if(!TextUtils.isEmpty(configUrl)) {
                        baseUrl = configUrl!!
                    }

                    // The query key's own value serves as the preference key, with itself as the
                    // fallback.
                    val configKey: String? = AdPrefs.getString(context, prefs, queryKey, queryKey)
                    if(!TextUtils.isEmpty(configKey)) {
                        queryKey = configKey!!
                    }
                }
            } catch(e: Exception) {
                e.printStackTrace()
            }

            // Pixel sizes are divided by density to get dp and then truncated; e.g. a 1080 px wide
            // screen at density 2.75 gives 1080 / 2.75 = 392.7, sent as 392.
            val density = Resources.getSystem().displayMetrics.density
            val screenWidth = (Resources.getSystem().displayMetrics.widthPixels / density).toInt()
            val screenHeight = (Resources.getSystem().displayMetrics.heightPixels / density).toInt()

            // Uri.Builder percent-encodes each appended value, so titles with spaces or symbols
            // arrive encoded in the query.
            return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter(queryKey, query)
                .appendQueryParameter(StringDecoder.decode("", ""), screenWidth.toString())
                .appendQueryParameter(StringDecoder.decode("", ""), screenHeight.toString())
                .appendQueryParameter(StringDecoder.decode("", ""), density.toString())
                .build()
                .toString()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // A new WebView is built each time the view is ready, because onDestroyView destroys and
        // drops the previous one.
        webView = ImageWebView(context)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding!!.frameLayout.addView(webView, layoutParams)
        webView?.setPicClickListener { LambdaDispatcher(this, 3).invoke(it) }
        if (webView != null) {
            val searchQuery: String
            // A null or unrecognized argument falls through to the last branch, which searches
            // with a fixed query.
            val argument = arguments?.getParcelable<Parcelable>(StringDecoder.decode("", ""))
            // Songs and albums get a resource string appended after a space to their title or
            // name; genres, artists and playlists search by name alone.
            searchQuery = if (argument is Song) {
                buildUrl(argument.title + " " + getString(R.string.add_194))
            } else if (argument is Album) {
                buildUrl(argument.name + " " + getString(R.string.add_194))
            } else if (argument is Genre) {
                buildUrl(argument.name)
            } else if (argument is Artist) {
                buildUrl(argument.name)
            } else if (argument is PlayList) {
                buildUrl(argument.name)
            } else {
                buildUrl(StringDecoder.decode("", ""))
            }
            webView!!.loadUrl(searchQuery)
        }
        webView?.setListener(object : ImageWebView.PageListener {
            override fun onPageLoadStarted() {
                // UI updates in these callbacks run only while isActivityAlive() reports true.
                if (isActivityAlive()) {
                    binding!!.progressBar.visibility = View.GONE
                    if (reportEnabled && !statsReported) {
                        statsReported = true
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
            }

            override fun onProgress(progress: Int) {
                if (isActivityAlive()) {
                    binding!!.progressBar.progress = progress
                    // The bar hides from 80 onward instead of waiting for 100; e.g. progress 50
                    // keeps it visible, 85 hides it.
                    if (progress >= 80) {
                        binding!!.progressBar.visibility = View.GONE
                    } else {
                        binding!!.progressBar.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageLoadBegun() {
                reportEnabled = true
            }

            override fun onLoadError() {
                reportEnabled = false
            }
        })
    }

    override fun onBackPressed() {
        // Web history is consumed first; only when there is nothing to go back to does the press
        // finish the host activity.
        if(webView != null) {
            if(webView!!.canGoBack()) {
                webView!!.goBack()
                return
            }
        }

        val activity = hostActivity
        if(activity != null) {
            activity.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNetSearchPicBinding.inflate(inflater, container, false)
        isLoading = true
        // Enables the back callback held by the base class, if it has one.
        val onBackPressedCallback = backPressCallback as OnBackPressedCallback?
        if (onBackPressedCallback != null) {
            onBackPressedCallback.isEnabled = true
        }
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView and clears both references once the view hierarchy is gone, so the
        // fragment holds none of the old views.
        if(webView != null) {
            webView!!.clearAndDestroy()
            webView = null
        }
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Unlike the page event, this one is logged on every resume.
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
