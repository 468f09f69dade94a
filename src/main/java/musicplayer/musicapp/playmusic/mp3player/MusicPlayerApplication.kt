/*
 * Sets up process-wide services when the application starts. The companion forces dark mode before
 * any instance exists. onCreate installs a crash handler and the playback layer in every process,
 * then works out the process name. Only when that name equals the package name does it run the
 * long main-process sequence of threads, first-run checks, lifecycle callbacks, receivers, HTTP
 * client, service registry, theme, player receiver, privacy events and Bootstrap. Font requests
 * and the toast factory run in every process. getSystemService answers one service name with a
 * themed, locale- and night-mode-aware context.
 */
package musicplayer.musicapp.playmusic.mp3player

import actions.CompleteAction
import activities.ActivityEvents
import app.model2.ActivityStack
import app.model2.ActivityTracker as ActivityStackCallbacks
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.webkit.WebView
import android.widget.toast.ToastSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import base.BaseApplication
import bootstrap.Bootstrap
import app.adapters.GenericCallbackAdapter
import app.bootstrap.ComponentFactory
import app.bootstrap.ScanHelper
import app.flags.ActionDispatcher
import broadcasts.BroadcastCompat
import callbacks.PlayerActionCallback
import client.HttpClient
import compat.ReceiverHelper
import config.ConfigEntry
import config.ConfigLoader
import contracts.ConfigService
import contracts.DataService
import crash.CrashHandler
import crash.EventReporter
import data.DataServiceImpl
import dev.android.player.framework.base.AppStateCallbacks
import dev.android.player.framework.utils.statics.PlayerActionReceiver
import dev.android.player.framework.utils.statics.PlayerActionStatics
import fonts.FontFetcher
import fonts.FontQuery
import handlers.ErrorHandler
import http.HttpClients
import http.SocketPools
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.Objects
import jobs.WorkerJob
import listeners.ActivityEventListener
import listeners.ActivityListener
import musicplayer.musicapp.playmusic.mp3player.advertise.full.FullAds
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy as UpgradeManager
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import network.ApiClient
import nightmode.NightModeSettings
import overlays.OverlayCallbacks
import playback.PlaybackInitializer
import playback.PlaybackStatus
import popup.ToastFactory
import privacy.PrivacyPrefs
import reactive.ActionCompletable
import receivers.ReceiverCompat
import app.ui.ReceiverRegistry
import registry.ServiceRegistry
import schedulers.TaskSchedulers
import screens.ScreenCallbacks
import settings.SettingsStore
import setup.FirstRunSetup
import startup.AppHolder
import startup.StartupRunnable
import strings.StringDecoder
import analytics.EventTracker as EventLogger
import support.FontLoader
import tasks.TaskConfig
import tasks.TaskExecutors
import tasks.TaskLifecycleCallbacks
import tracking.SessionCallbacks
import update.UpdateHelper
import update.UpdateListener
import utils.DeviceUtils
import worker.BackgroundWorker

/**
 * The class is open, but onCreate, onLowMemory and getSystemService are final, so a subclass
 * cannot replace this startup sequence or the service lookup.
 */
open class MusicPlayerApplication : BaseApplication() {

    /**
     * The worker is held by the application instance so it lives as long as the process; it only
     * gets a task and is started on the main-process path.
     */
    val backgroundWorker = BackgroundWorker()

    companion object {
        // @JvmField exposes this as a plain static field to Java callers, starting at 0.
        @JvmField
        var STARTUP_STATE: Int = 0

        // Dark mode is applied app-wide before any activity is created.
        init {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            // Mode 2 is the value getSystemService maps to uiMode 32, the night flag, so the
            // forced dark default and the service context agree.
            NightModeSettings.mode = 2
        }
    }

    final override fun onCreate() {
        super.onCreate()
        // The adapter work runs on a background scheduler so onCreate is not blocked. Errors go to
        // ErrorHandler and completion to CompleteAction. The returned subscription is not kept.
        ActionCompletable(GenericCallbackAdapter(this, 6))
            .subscribeOn(TaskSchedulers.background())
            .subscribe(
                CallbackCompletableObserver(
                    ErrorHandler(10),
                    CompleteAction(13)
                )
            )

        // The previous default handler, an empty extras map and this context are all set on the
        // CrashHandler before it is installed, so it is fully configured before any thread can
        // reach it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        val crashHandler = CrashHandler()
        crashHandler.extras = HashMap()
        crashHandler.defaultHandler = defaultHandler
        crashHandler.context = this
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)

        // The reporter is assigned early so the logEvent calls later in onCreate have one to use.
        EventLogger.reporter = EventReporter(this)

        // Playback is initialised in every process, before the main-process check.
        PlaybackInitializer.init(this)

        // Before API 28 the process name is looked up among the running processes.
        val processName: String? = if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses =
                (getSystemService(StringDecoder.decode("", "")) as ActivityManager).runningAppProcesses
            val info = if (runningAppProcesses != null && runningAppProcesses.isNotEmpty()) {
                runningAppProcesses.firstOrNull { it.pid == myPid }
            } else {
                null
            }
            // If the process list is null or empty, or no entry has our pid, the name becomes "".
            // That never equals the package name, so the main-process setup is skipped.
            if (info != null) info.processName else ""
        }
        // This flag is the main-process test; a secondary process named like "<package>:service"
        // fails it.
        val equals = TextUtils.equals(processName, packageName)
        // Each non-main process on API 28+ gets its own WebView data directory suffix, because
        // WebView refuses to share one data directory between processes.
        if (Build.VERSION.SDK_INT >= 28 && !equals && processName != null) {
            WebView.setDataDirectorySuffix(processName)
        }

        // Reading these two values only forces their static initialisation early; the results are
        // discarded.
        TaskExecutors.pool
        TaskConfig.poolSize
        if (equals) {
            // From here on, RxJava errors that cannot be delivered go to ActionDispatcher. The
            // completable subscribed at the top of onCreate was started before this handler
            // existed.
            RxJavaPlugins.setErrorHandler(ActionDispatcher(9))
            Thread(StartupRunnable(this, 0)).start()
            val worker = backgroundWorker
            worker.task = WorkerJob(12)
            worker.start()
            // Locking on the class means any other code that locks the same class sees a single
            // ConfigEntry instance.
            synchronized(ConfigEntry::class.java) {
                if (ConfigEntry.instance == null) {
                    ConfigEntry.instance = ConfigEntry(0)
                }
            }
            // Setup is needed when firstOpenTime is still -1 or launchCount is 0. If reading the
            // settings throws, the launch counts as not first, so startup continues instead of
            // crashing.
            val needsSetup = try {
                SettingsStore.getInstance().state.firstOpenTime == -1L ||
                    SettingsStore.getInstance().state.launchCount == 0
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
            // Config is loaded before FirstRunSetup runs, so setup can see loaded values.
            ConfigLoader.load()
            if (needsSetup) {
                FirstRunSetup.run(this)
            }
            val sessionCallbacks = SessionCallbacks()
            sessionCallbacks.launched = false
            registerActivityLifecycleCallbacks(sessionCallbacks)
            val instance = ActivityStack.getInstance()
            // The ActivityStack tracker keeps topActivity current, which getSystemService relies
            // on.
            registerActivityLifecycleCallbacks(ActivityStackCallbacks(instance))
            registerActivityLifecycleCallbacks(TaskLifecycleCallbacks())
            StringDecoder.decode("", "")
            val activityStartCountListener = ScanHelper.ActivityLifecycleTracker()
            // Creating the lazy does not build the receiver; its value is forced below, when the
            // receiver is registered.
            val receiverLazy = lazy(ComponentFactory(0))
            AppHolder.application
            // The registered flag stops the shared receiver from being registered twice if this
            // code runs again in the same process.
            if (!ReceiverRegistry.registered) {
                // API 33 added exported/not-exported flags to receiver registration, so from that
                // level the compat helper is used instead of the plain call.
                if (Build.VERSION.SDK_INT >= 33) {
                    val receiver = ReceiverRegistry.receiverLazy.value as ReceiverRegistry.Receiver
                    ReceiverCompat.register(this, receiver, IntentFilter(StringDecoder.decode("", "")))
                } else {
                    val receiver = ReceiverRegistry.receiverLazy.value as ReceiverRegistry.Receiver
                    registerReceiver(receiver, IntentFilter(StringDecoder.decode("", "")))
                }
            }
            ReceiverRegistry.registered = true
            if (Build.VERSION.SDK_INT >= 33) {
                val broadcastReceiver = receiverLazy.value as ScanHelper.ActivityLifecycleTracker.PrefFlagReceiver
                BroadcastCompat.register(this, broadcastReceiver, IntentFilter(StringDecoder.decode("", "")))
            } else {
                val broadcastReceiver = receiverLazy.value as ScanHelper.ActivityLifecycleTracker.PrefFlagReceiver
                registerReceiver(broadcastReceiver, IntentFilter(StringDecoder.decode("", "")))
            }
            registerActivityLifecycleCallbacks(activityStartCountListener)
            registerActivityLifecycleCallbacks(ScreenCallbacks())
            registerActivityLifecycleCallbacks(ActivityListener())
            val activityTracker = ActivityTracker()
            // Starting with paused set means the first move to the background copies the playback
            // running state.
            activityTracker.paused = true
            registerActivityLifecycleCallbacks(activityTracker)
            registerActivityLifecycleCallbacks(OverlayCallbacks())
            ActivityEvents.listener = ActivityEventListener()
            if (TextUtils.equals(processName, packageName)) {
                (getSystemService(StringDecoder.decode("", "")) as? ConnectivityManager)?.let {
                    try {
                        // Registration failures, such as a missing permission, are swallowed so
                        // startup continues without the callback.
                        it.registerDefaultNetworkCallback(FullAds.ConnectionCallback())
                    } catch (_: Exception) {
                    }
                }
            }
            // The client is built in order: take the default builder, give it the shared socket
            // pool, let ApiClient.configure adjust a derived builder, then store the built client
            // in the config that also holds the endpoint.
            val endpoint = StringDecoder.decode("", "")
            val clientState = ApiClient.config
            clientState.endpoint = endpoint
            val builder = HttpClients.defaultClient.newBuilder()
            val pool = SocketPools.shared
            builder.socketPool = pool
            val configuredBuilder = HttpClient(builder).newBuilder()
            ApiClient.configure(configuredBuilder)
            clientState.client = HttpClient(configuredBuilder)
            val rcInit = DataServiceImpl()
            // Implementations are keyed by their contract interface, so consumers look them up by
            // DataService or ConfigService rather than by concrete class.
            val services = ServiceRegistry.services
            services.put(DataService::class.java, rcInit)
            services.put(ConfigService::class.java, ConfigEntry(14))
            UpdateHelper.context = this
            // getManager can return null; the update listener is attached only when a manager
            // exists.
            val updateManager = UpdateHelper.getManager(this)
            if (updateManager != null) {
                updateManager.d(UpdateListener())
            }
            registerActivityLifecycleCallbacks(UpgradeManager.ActivityCallbacks())
            // themeResId is used by the wrapper that getSystemService builds. Until this line
            // runs, that wrapper uses whatever value ThemeManager held before.
            ThemeManager.themeResId = ThemeManager.getThemeStyle(ThemeManager.getCurrentTheme())
            val actionCallback = PlayerActionCallback(14)
            StringDecoder.decode("", "")
            val filter = IntentFilter()
            // One filter collects every action from PlayerActionReceiver.actions, so a single new
            // receiver instance handles all of them.
            for (action in PlayerActionReceiver.actions) {
                filter.addAction(action)
            }
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverHelper.register(this, PlayerActionReceiver(), filter)
            } else {
                registerReceiver(PlayerActionReceiver(), filter)
            }
            // The listener is set after the receiver is registered.
            PlayerActionStatics.listener = actionCallback
            val privacyPrefs = PrivacyPrefs.getInstance(applicationContext)
            // Nothing is logged until the privacy preferences have finished loading.
            if (privacyPrefs.isLoaded()) {
                if (privacyPrefs.preferences.getBoolean(StringDecoder.decode("", ""), false)) {
                    val stringValue = privacyPrefs.preferences.getString(StringDecoder.decode("", ""), null)
                    var str = ""
                    if (stringValue != null) {
                        // Any text matching the pattern is stripped from the stored string before
                        // it is appended to the event value; a missing string leaves an empty
                        // suffix.
                        str = Regex(StringDecoder.decode("", "")).replace(stringValue, "")
                    }
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + str)
                } else {
                    val savedOption = privacyPrefs.preferences.getInt(StringDecoder.decode("", ""), 0)
                    // The stored option is shifted down by one. A stored 1 selects branch 0, and
                    // the default 0 becomes -1, which falls to the else branch. Nothing is logged
                    // when the saved value is empty.
                    val i2 = savedOption - 1
                    if (!TextUtils.isEmpty(privacyPrefs.getSavedValue())) {
                        when (i2) {
                            0 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            1 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            2 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            3 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            4 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            5 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            6 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            7 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            8 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            9 -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            else -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    }
                }
                // One of two events is logged, depending on this second flag.
                if (privacyPrefs.preferences.getBoolean(StringDecoder.decode("", ""), false)) {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
            // Bootstrap starts last on the main-process path, after services, receivers and
            // callbacks are in place.
            Bootstrap.start(this)
        }
        // From here on the code runs in every process. Touching fontsLazy initialises the font
        // holder before the requests.
        FontLoader.fontsLazy
        val application = AppHolder.application
        val query = FontQuery("name=Manrope")
        val callback = FontLoader.Callback("Manrope-Regular")
        val handlerLazy = FontLoader.handlerLazy
        // Each Manrope weight is requested separately, using weights 700, 800, 500 and 600 besides
        // the regular one. Each request posts to the same handler from handlerLazy, and its
        // callback carries its own label.
        FontFetcher.request(application, query, callback, handlerLazy.value as Handler)
        FontFetcher.request(application, FontQuery("name=Manrope&weight=700"), FontLoader.Callback("Manrope-Bold"), handlerLazy.value as Handler)
        FontFetcher.request(application, FontQuery("name=Manrope&weight=800"), FontLoader.Callback("Manrope-ExtraBold"), handlerLazy.value as Handler)
        FontFetcher.request(application, FontQuery("name=Manrope&weight=500"), FontLoader.Callback("Manrope-Medium"), handlerLazy.value as Handler)
        FontFetcher.request(application, FontQuery("name=Manrope&weight=600"), FontLoader.Callback("Semibold-Bold"), handlerLazy.value as Handler)

        // The toast factory is set at the end of onCreate in every process.
        ToastSettings.factory = ToastFactory()
    }

    /**
     * Passes app-level foreground and background changes on to PlayerActionStatics.
     */
    class ActivityTracker : AppStateCallbacks() {

        var paused = false

        /**
         * When the app comes forward with no activity or with MainActivity, a non-empty pending
         * action is tracked unless the service is already running. A second value is then tracked
         * under the same running check.
         */
        override fun onAppForeground(activity: Activity?) {
            PlayerActionStatics.setAppForeground(true)
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            Objects.toString(activity)
            if (activity == null || activity is MainActivity) {
                val mainActivityStackTrace = PlayerActionStatics.pendingAction
                if (!PlayerActionStatics.isServiceRunning && !mainActivityStackTrace.isNullOrEmpty()) {
                    PlayerActionStatics.track(PlayerActionStatics.category, mainActivityStackTrace)
                }
            }
            val mainActivityStackTrace2 = StringDecoder.decode("", "")
            if (PlayerActionStatics.isServiceRunning || mainActivityStackTrace2.isEmpty()) {
                return
            }
            PlayerActionStatics.track(PlayerActionStatics.category, mainActivityStackTrace2)
        }

        /**
         * Only the first move to the background after a launch copies PlaybackStatus.isRunning
         * into isServiceRunning. Clearing paused makes later moves only update the foreground flag
         * until onAppLaunched sets it again.
         */
        override fun onAppBackground(activity: Activity?) {
            if (paused) {
                paused = false
                PlayerActionStatics.isServiceRunning = PlaybackStatus.isRunning
            }
            PlayerActionStatics.setAppForeground(false)
        }

        override fun onAppLaunched(activity: Activity?) {
            paused = true
        }
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        // Glide frees its memory caches when the system reports low memory.
        com.bumptech.glide.Glide.get(this).onLowMemory()
    }

    /**
     * Only one service name is intercepted; every other name goes straight to the platform.
     */
    final override fun getSystemService(name: String): Any? {
        if (!TextUtils.equals(name, StringDecoder.decode("", ""))) {
            return super.getSystemService(name)
        }
        var topActivity = ActivityStack.getInstance().topActivity
        // A top AppCompatActivity answers directly, so the service carries that activity's theme
        // and configuration.
        if (topActivity != null && topActivity is AppCompatActivity) {
            return topActivity.getSystemService(name)
        }
        // With no suitable activity, a wrapper around the base context is built with the current
        // theme and an override configuration.
        val contextThemeWrapper = ContextThemeWrapper(baseContext, ThemeManager.themeResId)
        val configuration = this.resources.configuration
        if (DeviceUtils.preferences == null) {
            // The preferences are opened in private mode (0) once and kept in DeviceUtils for
            // later calls.
            DeviceUtils.preferences = getSharedPreferences("app_language", 0)
        }
        // The saved "language" value, or DeviceUtils.defaultLanguage when none is saved, sets both
        // the locale and the layout direction.
        val locale = DeviceUtils.getLocale(DeviceUtils.preferences!!.getString("language", DeviceUtils.defaultLanguage))
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        val intValue = NightModeSettings.mode
        // Worked mapping: mode 1 gives 16 (night off), mode 2 gives 32 (night on), and any other
        // mode gives 0 (undefined).
        val i3 = if (intValue != 1) 0 else 16
        val i2 = if (intValue != 2) i3 else 32
        configuration.uiMode = i2
        contextThemeWrapper.applyOverrideConfiguration(configuration)
        return contextThemeWrapper.getSystemService(name)
    }

}
