/*
 * Routes a placement string to one of four loaders and reports the outcome to AnalyticsBridge.
 * setup checks for a current activity, then a per-placement gate (network and first-run config,
 * PollConfig, TimingConfig or FeatureFlag), and either starts a loader with an AdRequest2 or calls
 * onDestroy2 with false. canShow asks the matching loader whether it is ready, using the same
 * first-run split as setup. AdRequest2 carries the placement into the loaders and sends their
 * callbacks back to AnalyticsBridge, so each report names the placement it belongs to.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import app.analytics2.ActivityHolder
import app.analytics2.AnalyticsBridge
import app.analytics2.SetupCallback
import app.ads5.PrimaryAdProvider
import app.ads6.InterstitialAdLoader
import app.ads6.SplashAdLoader
import app.model2.ActivityStack
import app.dispatch4.FactorySupplier
import app.bootstrap.ComponentFactory
import app.bootstrap.MusicComponentFactory
import app.flags.LazyProviderFactory
import app.typeface.TypefaceFactory
import app.filter.SearchItemFactory
import app.callbacks2.LazyProvider
import app.playlist.search.LazyAdapterFactory
import app.prefs.AppPrefs
import app.prefs.ValueSupplier
import app.config.FeatureFlag
import app.config.PollConfig
import app.config.PrefKeys
import app.config.TimingConfig
import app.AppContextHolder
import app.base.BaseScreen
import app.callback.MessageSink
import app.settings.SettingsStore
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.advertise.full.ConfigAdPolicy
import musicplayer.musicapp.playmusic.mp3player.advertise.full.SplashAdManager
import org.json.JSONObject

/**
 * As an object, its listener and list are built once per process and shared by every caller.
 */
object AdShowHandler {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * The first entry holds two names joined by a bar in one string, so the list has two elements,
     * not three.
     */
    val excludedActivities: List<String> =
        listOf("SplashActivity|LanguageSelectionActivity", StringDecoder.decode("", ""))

    val adListener: SetupCallback = object : SetupCallback {
        override fun setup(application: Application, placement: String) {
            StringDecoder.decode("", "")
            // setup takes the activity from ActivityHolder, while canShow uses ActivityStack's top
            // activity. With no activity, the placement is reported as failed and nothing is
            // loaded.
            val topActivity: Activity? = ActivityHolder.currentActivity
            if (topActivity == null) {
                com.google.android.play.core.appupdate.d_2.u()
                    .z(StringDecoder.decode("", ""))
                AnalyticsBridge.instance?.onDestroy2(placement, false, FactorySupplier(3))
                return
            }
            // The switch uses hashCode, and each branch re-checks equality because different
            // strings can share a hash. A mismatch, or any unknown placement, returns without any
            // report.
            when (placement.hashCode()) {
                -2116056919 -> {
                    if (placement != StringDecoder.decode("", "")) return
                    val connectivityManager =
                        application.applicationContext.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
                    val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                    // Without a connected active network, control skips to the TypefaceFactory
                    // failure report at the end of this branch.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // On first run the stored JSON config decides whether SplashAdManager is
                        // used. On later runs PollConfig decides whether ConfigAdPolicy is used.
                        if (AppPrefs.getInstance(application).let { AppPrefs.isFirstRun() }) {
                            val config =
                                PrefKeys.getPref(AppContextHolder.application,
                                    PrefKeys.configKey)
                            val json: JSONObject = try {
                                StringDecoder.decode("", "")
                                StringDecoder.decode("", "")
                                // An empty or unparsable stored config becomes an empty
                                // JSONObject. The optBoolean below then returns its default of
                                // true, so a missing config still shows through SplashAdManager.
                                if (TextUtils.isEmpty(config)) JSONObject() else JSONObject(config)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                JSONObject()
                            }
                            if (json.optBoolean(StringDecoder.decode("", ""), true)) {
                                SplashAdManager.loadAndShow(topActivity, AdRequest2(placement))
                            } else {
                                AnalyticsBridge.instance
                                    ?.onDestroy2(
                                        placement,
                                        false,
                                        MusicComponentFactory(2)
                                    )
                            }
                            // Returning here keeps the first-run path from also reaching the
                            // PollConfig check below.
                            return
                        }
                        val instance: PollConfig = PollConfig.load(application)
                        if (instance.enabled) {
                            ConfigAdPolicy.loadAndShow(
                                topActivity,
                                AdRequest2(placement))
                            return
                        } else {
                            AnalyticsBridge.instance
                                ?.onDestroy2(
                                    placement,
                                    false,
                                    LazyProviderFactory(1)
                                )
                            return
                        }
                    }
                    AnalyticsBridge.instance
                        ?.onDestroy2(
                            placement,
                            false,
                            TypefaceFactory(4)
                        )
                    return
                }
                // PrimaryAdProvider loads only when TimingConfig is enabled. Otherwise the failure
                // is reported with RefreshState(0).
                491992600 -> if (placement == StringDecoder.decode("", "")) {
                    val instance2: TimingConfig = TimingConfig.load(application)
                    if (instance2.enabled) {
                        PrimaryAdProvider.instance
                            .load(topActivity, AdRequest2(placement))
                    } else {
                        AnalyticsBridge.instance
                            ?.onDestroy2(
                                placement,
                                false,
                                RefreshState(0)
                            )
                    }
                    return
                }
                798202463 -> {
                    if (placement != StringDecoder.decode("", "")) return
                    // This branch and the next both gate on FeatureFlag loaded from the activity.
                    // They differ only in which loader's onActivityStarted runs and which factory
                    // goes with the failure report.
                    val instance3: FeatureFlag = FeatureFlag.load(topActivity)
                    if (instance3.enabled) {
                        SplashAdLoader.instance.onActivityStarted(topActivity)
                    } else {
                        AnalyticsBridge.instance
                            ?.onDestroy2(
                                placement,
                                false,
                                ValueSupplier(1)
                            )
                    }
                    return
                }
                798202464 -> {
                    if (placement != StringDecoder.decode("", "")) return
                    if (FeatureFlag.load(topActivity).enabled) {
                        InterstitialAdLoader.instance.onActivityStarted(topActivity)
                    } else {
                        AnalyticsBridge.instance
                            ?.onDestroy2(
                                placement,
                                false,
                                ComponentFactory(1)
                            )
                    }
                    return
                }
                else -> {
                    return
                }
            }
        }

        override fun canShow(context: Context, placement: String): Boolean {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // Without a top activity nothing can be shown, so the result is false before any
            // placement is checked.
            val topActivity: Activity =
                ActivityStack.getInstance().getTopActivity() ?: run {
                    com.google.android.play.core.appupdate.d_2.u()
                        .z(StringDecoder.decode("", ""))
                    return false
                }
            when (placement.hashCode()) {
                -2116056919 -> if (placement == StringDecoder.decode("", "")) {
                    // The first-run test matches setup's, so canShow asks the same manager that
                    // setup would use for this placement.
                    return if (AppPrefs.getInstance(context).let { AppPrefs.isFirstRun() }) {
                        SplashAdManager.isAdAvailable(topActivity)
                    } else ConfigAdPolicy.isAdAvailable(topActivity)
                }
                // Elvis binds tighter than &&, so a null adLoader gives false instead of throwing.
                491992600 -> return placement == StringDecoder.decode("", "") && PrimaryAdProvider.instance
                    .adLoader?.isLoaded ?: false

                798202463 -> return placement == StringDecoder.decode("", "") && SplashAdLoader.instance.isLoaded()
                798202464 -> return placement == StringDecoder.decode("", "") && InterstitialAdLoader.instance.isLoaded()
                else -> return false
            }
            // Reached only when the first branch's equality check fails, since that if has no
            // else.
            return false
        }

        override fun resolveName(application: Application, placement: String): String {
            // The placement itself is the key, and an empty string comes back when nothing is
            // stored under it.
            return SettingsStore.getString(placement, "")
        }
    }

    /**
     * Passed to the loaders as their request and callback object. Each override forwards its
     * placement to AnalyticsBridge.onDestroy2 with a fixed flag and factory.
     */
    class AdRequest2(val placement: String) : BaseScreen(),
        MessageSink {
        init {
            StringDecoder.decode("", "")
        }

        override fun onTitleChanged(title: String) {
            // This callback reports with false, while flush and onAttach report with true.
            AnalyticsBridge.instance?.onDestroy2(placement, false, SearchItemFactory(1))
        }

        override fun flush() {
            AnalyticsBridge.instance?.onDestroy2(placement, true, LazyProvider(1))
        }

        override  fun onAttach(context: Context) {
            AnalyticsBridge.instance?.onDestroy2(placement, true, LazyAdapterFactory<Any?>(1))
        }
    }
}
