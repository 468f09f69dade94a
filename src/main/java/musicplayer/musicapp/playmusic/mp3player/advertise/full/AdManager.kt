/*
 * Base for one ad slot holding a single current ad, the entry it came from and the timestamps that
 * gate loading and showing. loadAndShow lets tryShowAd answer the caller first; otherwise it walks
 * the subclass's entries in map order, loading one ad at a time until one succeeds through a
 * shared listener. requestShow then shows the ad, which needs a finished load because
 * isAdAvailable checks isLoaded. The persisted show time in AdPrefs is one field used by every
 * slot, cached in memory with -1 meaning not yet read.
 */
package musicplayer.musicapp.playmusic.mp3player.advertise.full

import adcontract.AdLifecycle
import app.base.BaseScreen
import adprefs.AdPrefs
import adprefs.getAeConfigPlus
import app.ads.AppOpenAdManager
import app.ads.BaseAd
import app.ads.InterstitialAdBase
import app.ads.key.AdKey
import app.util3.AppUtils
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.callback.MessageSink
import app.callback.VisibilityListener
import com.google.android.play.core.appupdate.d_2
import app.callbacks2.MultiCallback
import strings.StringDecoder
import java.util.LinkedHashMap

// region 基类
abstract class AdManager : AdLifecycle {

    /**
     * Ad being loaded or shown; reset clears it only when given an activity.
     */
    var currentAd: BaseAd? = null
    var currentEntry: Map.Entry<AdKey, String>? = null
    var lastRequestTime = 0L
    /**
     * Stamped in the listener's onAttach; isAdAvailable measures the ad's age from it.
     */
    var lastShownTime = 0L
    /**
     * Wraps the caller's sink for one loadAndShow; dropped after success, final failure or stop.
     */
    var pendingCallback: MultiCallback? = null
    var listener: VisibilityListener? = null
    /**
     * Set when requestShow starts a show; tryShowAd resets the slot while it is still set.
     */
    var pendingShow = false

    // --- 抽象方法 ---
    abstract fun getAdEntries(activity: Activity?): LinkedHashMap<AdKey, String>
    abstract fun createAd(entry: Map.Entry<*, *>): BaseAd
    abstract fun getRequestInterval(activity: Activity?): Long
    abstract fun getShowInterval(activity: Activity?): Long
    /**
     * Read by tryShowAd; loadAndShow stores the load start time through saveShownTime.
     */
    abstract fun getLastShownTime(activity: Activity?): Long
    abstract fun saveShownTime(activity: Activity?, time: Long)

    // --- 默认实现 ---
    open val isSplashMode: Boolean get() = this is SplashAdManager
    /**
     * True only when an ad exists and the current key's id equals the id from
     * StringDecoder.decode; AdUtils routes slots by it.
     */
    val isCurrentKeyMatch: Boolean get() = (currentAd != null && TextUtils.equals(StringDecoder.decode("", ""), currentEntry?.key?.id))

    /**
     * App-open ads with an activity use AppUtils' expiry; everything else, a null activity
     * included, uses the config timeout.
     */
    open fun getExpireTime(ad: BaseAd?, activity: Activity?): Long {
        return if (ad is AppOpenAdManager && activity != null) AppUtils.getExpiredTime(activity) else getAeConfigPlus(activity).timeoutMs
    }

    /**
     * Expired ads are reset here, so a call can clear the slot. Example: lastShownTime 1000,
     * timeout 3600000, now 3601001 gives 3600001 > timeout, so reset and false.
     */
    fun isAdAvailable(activity: Activity?): Boolean {
        val ad = currentAd
        if (ad == null || !ad.isLoaded) return false

        val now = System.currentTimeMillis()
        if (now - lastShownTime > getExpireTime(currentAd, activity)) {
            reset(activity)
            return false
        }
        return true
    }

    /**
     * A null activity gives lastTime 0. Example: interval 30000, stored 100000, now 120000: 20000
     * < 30000, so true.
     */
    fun isInRequestCooldown(activity: Activity?): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTime = if (activity == null) {
            0L
        } else {
            // -1 表示尚未从偏好设置中读取
            if (AdPrefs.lastShowTime == -1L) {
                // Prefs are read once; onUserVisibleChanged then updates cache and prefs together.
                AdPrefs.lastShowTime = AdPrefs.prefs.getLong(StringDecoder.decode("", ""), 0L)
            }
            AdPrefs.lastShowTime
        }
        return currentTime - lastTime < getRequestInterval(activity)
    }

    /**
     * Detaching the listener first keeps late events of the old ad away from this slot;
     * pendingShow and listener clear even with a null activity.
     */
    fun reset(activity: Activity?) {
        currentAd?.listener = null
        if (activity != null) {
            when (currentAd) {
                is InterstitialAdBase -> (currentAd as InterstitialAdBase).clearAd()
                is AppOpenAdManager -> (currentAd as AppOpenAdManager).destroyAd(activity)
            }
            currentAd = null
        }
        pendingShow = false
        listener = null
    }

    /**
     * The first matching branch wins; true means the caller was answered or a load is running,
     * false tells loadAndShow to load. With SplashAdManager's show interval of 0, the second
     * branch never fires while the clock moves forward.
     */
    open fun tryShowAd(activity: Activity?, callback: MultiCallback): Boolean {
        when {
            isAdAvailable(activity) -> {
                callback.flush()
                return true
            }
            System.currentTimeMillis() - getLastShownTime(activity) < getShowInterval(activity) -> {
                callback.onTitleChanged(getAdKey() + StringDecoder.decode("", ""))
                return true
            }
            isInRequestCooldown(activity) -> {
                callback.onTitleChanged(getAdKey() + StringDecoder.decode("", ""))
                return true
            }
            pendingShow -> {
                reset(activity)
                pendingShow = false
                return false
            }
            // Another slot holding a ready ad answers the caller instead of loading here.
            AdUtils.getAvailableAd(activity) != null -> {
                callback.onTitleChanged(getAdKey() + StringDecoder.decode("", ""))
                return true
            }
            System.currentTimeMillis() - getLastShownTime(activity) > getExpireTime(currentAd, activity) -> {
                reset(activity)
                return false
            }
            currentAd != null -> return true
        }
        return false
    }

    fun loadAndShow(activity: Activity?, callback: MessageSink) {
        pendingCallback = MultiCallback(callback, 11)
        if (tryShowAd(activity, pendingCallback!!)) return

        val entries = if (isSplashMode) getAdEntries(activity) else getAdEntries(activity)
        // The listener advances this same iterator, so on each failure the next entry is tried, in
        // map order.
        val iterator = entries.iterator()

        if (iterator.hasNext()) {
            currentEntry = iterator.next()
            currentAd = createAd(currentEntry!!)
            currentAd?.listener = object : BaseScreen() {
                override fun onTitleChanged(errorMsg: String?) {
                    reset(activity)
                    if (iterator.hasNext()) {
                        currentEntry = iterator.next()
                        currentAd = createAd(currentEntry!!)
                        currentAd?.listener = this
                        if (activity != null) currentAd?.load(activity)
                    } else {
                        // Every entry failed: this slot is stored as NetworkAdHelper.watcher and
                        // the caller gets the error.
                        NetworkAdHelper.watcher = this@AdManager
                        d_2.u().z(getAdKey() + StringDecoder.decode("", "") + errorMsg)
                        pendingCallback?.onTitleChanged(errorMsg.orEmpty())
                        pendingCallback = null
                    }
                }

                // Load success starts the expiry clock for isAdAvailable and answers the caller
                // once.
                override fun onAttach(context: Context) {
                    lastShownTime = System.currentTimeMillis()
                    pendingCallback?.flush()
                    pendingCallback = null
                }

                override fun onUserVisibleChanged(isUserVisible: Boolean) {
                    d_2.u().z(StringDecoder.decode("", "") + isUserVisible)
                    this@AdManager.listener?.setUserVisibleHint(isUserVisible)
                    // Visible shows are persisted to both cache and prefs, which
                    // isInRequestCooldown reads; with a null activity only lastRequestTime moves.
                    if (isUserVisible) {
                        val currentTime = System.currentTimeMillis()
                        lastRequestTime = currentTime
                        if (activity == null) return
                        AdPrefs.lastShowTime = currentTime
                        val editor = AdPrefs.prefs.edit()
                        editor.putLong(StringDecoder.decode("", ""), currentTime)
                        editor.apply()
                    }
                }

                // After the ad closes, the slot is reset so the next request loads a fresh ad.
                override fun onStop() {
                    this@AdManager.listener?.refresh()
                    pendingCallback = null
                    reset(activity)
                }
            }
            if (activity != null) currentAd?.load(activity)
            // Records when the load began; tryShowAd's show interval counts from it.
            saveShownTime(activity, System.currentTimeMillis())
        } else {
            pendingCallback?.onTitleChanged(getAdKey() + StringDecoder.decode("", ""))
        }
    }

    /** Lets go of the callbacks that hold the screen that asked for the ad. */
    fun dispose() {
        pendingCallback = null
        listener = null
    }

    companion object {
        /** The splash screen's ad slot. */
        val policy: AdManager get() = SplashAdManager
    }

    /**
     * The listener is stored first so every exit below, the debounce included, reports false to
     * it.
     */
    fun requestShow(activity: Activity?, listener: VisibilityListener?) {
        this.listener = listener
        val callback: (Boolean) -> Unit = { shown -> this.listener?.setUserVisibleHint(shown) }

        // Example: calls at 1000 and 1300 ms differ by 300 < 500, so the second gets false.
        if (System.currentTimeMillis() - lastRequestTime < 500) {
            callback.invoke(false)
            return
        }
        lastRequestTime = System.currentTimeMillis()

        if (activity == null) {
            callback.invoke(false)
            return
        }
        if (isInRequestCooldown(activity)) {
            callback.invoke(false)
            return
        }
        try {
            if (isAdAvailable(activity)) {
                // Marked before showing so tryShowAd sees that a show was started.
                pendingShow = true
                when (val ad = currentAd) {
                    is InterstitialAdBase -> ad.show(activity)
                    is AppOpenAdManager -> ad.showAd(activity)
                    else -> callback.invoke(false)
                }
            } else {
                callback.invoke(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(false)
        }
    }
}
