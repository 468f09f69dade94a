/*
 * Holds the state and rules that the ad types share: a loading flag, an optional BaseScreen
 * listener for ad events, a per-day click limit kept in AdPrefs, and revenue reporting to Firebase
 * Analytics. Subclasses supply the ad unit id, the loaded state, the load logic and a log tag.
 * Their load calls isClickLimitReached first and calls handleLoadFailure when it returns true, and
 * their click callbacks call recordClick. The counter and its day stamp live in preferences, so
 * the limit holds across app restarts within one day.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import app.base.BaseScreen
import app.base.TaiChiPrefs
import app.config.AdFlags
import app.scheduler.util.AbstractSetOperations
import app.util2.AdPrefs
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseAd {
    var listener: BaseScreen? = null

    /**
     * True while a request is pending. Subclasses set it when a request starts and clear it on
     * failure, destroy or clear.
     */
    var loading = false

    abstract fun getAdUnitId(context: Context): String

    abstract val isLoaded: Boolean

    abstract fun load(activity: Activity)

    abstract val logTag: String

    /**
     * 是否点击广告过多
     *
     * @param context Context
     * @return Boolean
     */
    fun isClickLimitReached(context: Context): Boolean {
        // Always false when the feature flag is off, and the stored counter is left alone.
        var result = false
        if(AdPrefs.getBoolean(context, "" , "is_support_click_limit", false)) {
            val lastStartClickAdTime = AdPrefs.getPreferences(context).getLong("last_start_click_ad_time", 0)
            val nowTime = System.currentTimeMillis()
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val lastStartTime: String = format.format(Date().apply {
                time = lastStartClickAdTime
            })
            val nowTimeStr: String = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.ENGLISH
            ).format(Date().apply {
                time = nowTime
            })
            // Days are compared as yyyy-MM-dd strings in the default time zone, so the count
            // restarts at local midnight. A stored stamp of 0 never matches today, so the first
            // check resets the counter.
            if (lastStartTime != nowTimeStr) {
                result = false
                // Checking has a side effect: the first check of a new day zeroes the count and
                // returns false, however high yesterday's count was.
                AdPrefs.getPreferences(context).edit().putInt("have_click_ad_times", 0).apply()
                AdPrefs.getPreferences(context).edit()
                    .putLong("last_start_click_ad_time", System.currentTimeMillis()).apply()
            } else {
                val clickedTimes = AdPrefs.getPreferences(context).getInt("have_click_ad_times", 0)
                logTag + ":click times " + clickedTimes
                // On the same day the limit is reached when the count is at least ad_click_times,
                // which defaults to 10. Counts 0 to 9 pass and 10 blocks.
                result = clickedTimes >= if (!TextUtils.isEmpty("")) {
                    AdPrefs.getInt(
                        context,
                        "",
                        "ad_click_times",
                        10
                    )
                } else {
                    AdPrefs.getInt(
                        context,
                        null,
                        "ad_click_times",
                        10
                    )
                }
            }
        }
        return result
    }

    /**
     * 记录广告点击次数
     *
     * @param context Context
     */
    fun recordClick(context: Context) {
        // Only the counter is written here. The day stamp is set by isClickLimitReached, which
        // also clears counts left from an earlier day.
        if (!AdPrefs.getBoolean(context, "", "is_support_click_limit", false)) {
            return
        }
        val clickedTimes = AdPrefs.getPreferences(context).getInt("have_click_ad_times", 0) + 1
        AdPrefs.getPreferences(context).edit().putInt("have_click_ad_times", clickedTimes)
            .apply()
        (logTag + ":set clicked times " + clickedTimes)
    }

    fun handleLoadFailure(context: Context) {
        loading = false
        val screen: BaseScreen? = listener
        if (screen != null) {
            screen.onTitleChanged("load failed,click limit!")
        }
        (logTag + ":onAdFailedToLoad load failed,click limit!")
    }

    /**
     * -1 means not read yet; the preference is read on the first paid event and reused after that.
     */
    var closePaidEvent = -1

    fun reportPaidEvent(
        context: Context,
        adValue: AdValue,
        adUnitId: String?,
        adNetwork: String?,
        format: String?,
    ) {
        try {
            if (closePaidEvent == -1) {
                closePaidEvent = AdPrefs.getInt(
                    context,
                    null,
                    "closePaidEvent",
                    0
                )
            }
            if (closePaidEvent == 0) {
                val bundle = Bundle()
                // Events are sent only when the stored value is 0, its default. The value is
                // divided by one million, so 2500000 becomes 2.5.
                bundle.putDouble("value", adValue.b / 1000000.0)
                bundle.putString(
                    "currency",
                    "USD"
                )
                bundle.putString("adUnitId", adUnitId) //广告单元id
                bundle.putString("format", format) //广告类型
                var precisionType: String? = null
                // Codes 0 to 3 map to named precision types; any other code is sent as Invalid.
                when (adValue.a) {
                    0 -> precisionType = "UNKNOWN"
                    1 -> precisionType = "ESTIMATED"
                    2 -> precisionType = "PUBLISHER_PROVIDED"
                    3 -> precisionType = "PRECISE"
                    else -> precisionType = "Invalid"
                }
                bundle.putString("precisionType", precisionType) //精准度
                bundle.putString("adNetwork", adNetwork) //上报渠道
                val firebaseAnalytics =
                    FirebaseAnalytics.getInstance(context)
                // The revenue event is always logged. The ad_impression event is logged only when
                // AdFlags allows it, and the Pro event only when the Pro switch is on.
                firebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle)
                if (AdFlags.reportAdImpression) {
                    firebaseAnalytics.logEvent("ad_impression", bundle)
                }
                // Pro state is cached after the first read from preferences
                val cachedProEnabled: Boolean? = TaiChiPrefs.enabled
                val proEnabled: Boolean
                if (cachedProEnabled != null) {
                    proEnabled = cachedProEnabled
                } else {
                    if (TaiChiPrefs.prefs == null) {
                        TaiChiPrefs.prefs = context.getSharedPreferences("sp_tai_chi", 0)
                    }
                    val prefs: SharedPreferences = TaiChiPrefs.prefs!!
                    proEnabled = prefs.getBoolean("taichi_pro_enable", false)
                    TaiChiPrefs.enabled = proEnabled
                }
                if (proEnabled) {
                    firebaseAnalytics.logEvent("Ad_Impression_Revenue_Pro", bundle)
                }
                AbstractSetOperations.reportRevenue(context, bundle)
            }
        } catch (e: Throwable) {
            // Any failure while building or sending the events is printed and dropped, so the paid
            // callback never throws.
            e.printStackTrace()
        }
    }
}
