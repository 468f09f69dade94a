/*
 * Base for the two singleton ad loaders: a flow handler seeded with a key map chosen by country.
 * The init listener resets adShown, calls loadAd on attach and reports each lifecycle callback to
 * AnalyticsBridge under getAdId(). onActivityStarted starts one pass over entries until a pause,
 * title change, attach or width change clears adShown. snapshotBackground replaces the views of
 * the container remembered from the previous call with a bitmap image, then remembers the new
 * parent and hands it to the delegate.
 */
package app.ads6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import app.AppContextHolder
import app.ads.key.AdKey
import app.adstatus.AdStatus
import app.ads3.LazyFactory
import app.analytics2.AnalyticsBridge
import app.base.BaseScreen
import app.bootstrap.MusicComponentFactory
import app.callbacks.EventCallback
import app.flags.LazyProviderFactory
import app.media.MediaUtils
import app.util2.AdPrefs
import strings.StringDecoder
import ui.flow.AbstractFlowHandler
import java.lang.ref.WeakReference

/**
 * Base class for ad loaders
 */
abstract class AdLoader2 : AbstractFlowHandler(loadIds()) {
    
    /**
     * Guards onActivityStarted: true once a pass has begun, cleared by attach, title change, pause
     * and onWidthChanged.
     */
    var adShown = false
    /**
     * Stored as the tag of each snapshot ImageView.
     */
    val adTag = StringDecoder.decode("", "")
    
    init {
        // Set up listener that clears the flag and reports callbacks to the analytics bridge
        listener = object : BaseScreen() {
            // The flag is cleared and loadAd runs only for a non-null context, but the analytics
            // report is sent either way.
            override fun onAttach(context: Context?) {
                adShown = false
                context?.let {
                    loadAd(it)
                }
                AnalyticsBridge.service?.invokeOnMain(getAdId(), true, EventCallback(4))
            }
            
            override fun onUserVisibleChanged(isVisible: Boolean) {
                // Only the change to hidden is reported; becoming visible sends nothing.
                if (!isVisible) {
                    AnalyticsBridge.service?.invokeAsync(getAdId(), false, LazyFactory(4))
                }
            }
            
            override fun onTitleChanged(title: String?) {
                adShown = false
                AnalyticsBridge.service?.invokeOnMain(getAdId(), false, MusicComponentFactory(8))
            }
            
            override fun onDestroy() {
                AnalyticsBridge.service?.invokeAsync(getAdId(), true, LazyProviderFactory(6))
            }
        }
    }
    
    /**
     * Get ad ID
     */
    abstract fun getAdId(): String
    
    /**
     * Run when the listener gets a context - to be overridden by subclasses
     */
    abstract fun loadAd(context: Context)

    /** The screen width changed: the ad loaded for the old width is released, the next start loads anew. */
    fun onWidthChanged(activity: android.app.Activity) {
        // The listener is cleared before destroy, then the reference dropped; resetting adShown
        // lets the next start begin a fresh pass.
        delegate?.setListener(null)
        delegate?.destroy(activity)
        delegate = null
        adShown = false
    }
    
    override fun onActivityStarted(activity: android.app.Activity) {
        // Repeated starts are ignored until a reset, so two starts in a row run advance once.
        if (adShown) return
        adShown = true
        // A new iterator is made each pass, so every pass begins at the first entry.
        advance(activity, entries.iterator())
    }

    override fun onActivityPaused(activity: Context) {
        adShown = false
        // With no delegate, only the flag is reset.
        delegate?.onActivityPaused(activity)
    }

    /**
     * Replaces the views of the previously remembered container with a snapshot of them,
     * then remembers [parent] and hands it to the delegate
     */
    override fun snapshotBackground(activity: Context, parent: android.view.ViewGroup) {
        try {
            // Weak reference set by the previous call; if none was set or it was collected, width
            // and height fall back to 0 and no snapshot is made.
            val group = DisplayCache.container?.get()
            val width = group?.width ?: 0
            val height = group?.height ?: 0
//            bitmap的它还没被layout就是宽高为0，所以创建bitmap时要特殊处理
            var bitmap: Bitmap? = null
            // Bitmap.createBitmap throws for a zero width or height, which this check avoids.
            if(width > 0 && height > 0){
                bitmap = Bitmap.createBitmap(
                    group?.width ?: 0,
                    group?.height ?: 0,
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)
                group?.draw(canvas)
            }
            if (bitmap != null) {
                // 移除广告缓存的容器
                group?.removeAllViews()
                // The image shows the last drawn frame in place of the removed views.
                val adImageView = ImageView(activity)
                adImageView.setImageBitmap(bitmap)
                adImageView.id = 2131362633
                adImageView.setTag(2131362634, adTag)
                // The layout params pin the image to the captured size.
                group?.addView(adImageView, ViewGroup.LayoutParams(width, height))
            }
            parent.setBackgroundColor(android.graphics.Color.WHITE)
        } catch (t: Exception) {
            t.printStackTrace()
        } finally {
            // In finally so the parent is remembered even when drawing fails; the next call
            // snapshots this parent.
            DisplayCache.container = WeakReference(parent)
        }
        delegate?.snapshotBackground(activity, parent)
    }

    companion object {
        /**
         * Runs as the superclass constructor argument, before any subclass field exists, so it
         * reads only static state; an empty map is returned when ads are to be skipped.
         */
        private fun loadIds(): MutableMap<AdKey, String> {
            val context = AppContextHolder.appContext
            if(AdStatus.shouldSkipAds(context)){
                val s = mutableMapOf<AdKey, String>()
                return s
            }
                // 优先读取 preferences 中的国家码
                val preferencesCountry = AdPrefs.getString("ad_country_code", "")
                // A non-empty stored country code wins over every device source.
                var simCountry: String? = if (TextUtils.isEmpty(preferencesCountry)) "" else preferencesCountry
            // 如果 preferences 中没有，则尝试从 TelephonyManager / Locale 获取
                if (TextUtils.isEmpty(simCountry)) {
                    try {
                        // A missing service casts to null and leaves the value empty.
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                        if (telephonyManager != null) {
                            simCountry = telephonyManager.simCountryIso
                            if (TextUtils.isEmpty(simCountry)) simCountry = ""
                        } else {
                            simCountry = ""
                        }
                    } catch (t: Exception) {
                        t.printStackTrace()
                        simCountry = ""
                    }

                    if (TextUtils.isEmpty(simCountry)) {
                        try {
                            val locales = android.content.res.Resources.getSystem().configuration.locales
                            val firstLocale = if (locales.size() > 0) locales[0] else null
                            simCountry = firstLocale?.country
                            if (TextUtils.isEmpty(simCountry)) simCountry = ""
                        } catch (t: Exception) {
                            t.printStackTrace()
                            simCountry = ""
                        }

                        if (TextUtils.isEmpty(simCountry)) {
                            val systemLocale = java.util.Locale.getDefault()
                            simCountry = systemLocale?.country
                            if (TextUtils.isEmpty(simCountry)) simCountry = ""
                        }
                    }
                }

            // SIM ISO codes are lowercase, so "us" becomes "US" to match the branches below; an
            // empty value falls to the default branch.
            val countryUpper = if (TextUtils.isEmpty(simCountry)) "" else simCountry!!.uppercase()

            // The country picks the config name; IN and ID share one, and any other or empty code
            // uses the base name.
            return when (countryUpper) {
                "US" -> {
                    // If the loaded map is empty, fallback keys are inserted so the map passed on
                    // is not empty.
                    MediaUtils.loadAdConfigMap(context, "B_Dbo02_mg").apply {
                            if (isEmpty()) {
                                this[AdKey("am1-b-")] = ""
                                this[AdKey("am1-b-")] = ""
                                this[AdKey("am1-b-")] = ""
                            }
                        }
                }
                "BR" -> {
                    MediaUtils.loadAdConfigMap(context, "B_Dbo02_bx").apply {
                        if (this.isEmpty()) {
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                        }
                    }
                }
                "IN", "ID" -> {
                    MediaUtils.loadAdConfigMap(context, "B_Dbo02_ydyn").apply {
                        if (this.isEmpty()) {
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                        }
                    }
                }
                "TR" -> {
                    MediaUtils.loadAdConfigMap(context, "B_Dbo02_teq").apply {
                        if (this.isEmpty()) {
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                        }
                    }
                }
                "KR" -> {
                    MediaUtils.loadAdConfigMap(context, "B_Dbo02_hg").apply {
                        if (this.isEmpty()) {
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                        }
                    }
                }
                "MX" -> {
                    MediaUtils.loadAdConfigMap(context, "B_Dbo02_mxg").apply {
                        if (this.isEmpty()) {
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                        }
                    }
                }
                else -> {
                    MediaUtils.loadAdConfigMap(context, "B_Dbo02").apply {
                        if (this.isEmpty()) {
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                            this[AdKey("am1-b-")] = ""
                        }
                    }
                }
            }
        }
    }
}
