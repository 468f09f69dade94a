/*
 * Shows a launch screen that animates the logo and title, starts background favorites migration,
 * and initializes the ad stack or, when Decoder.a is false, shows a blocking dialog instead.
 * onCreate gathers the routing flags and starts the ad-timing coroutine. Lifecycle callbacks and
 * outside events post numbered messages to SplashHandler. SplashHandler combines them into one
 * delayed navigation message (6), which picks the next screen from those flags. finish() clears
 * the handler, so nothing queued after that can navigate.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.splash

import ads.AdSetup
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.model2.ImmersiveActivity
import cache.ImageCacheCleaner
import callbacks.AdsReadyCallback
import checks.SessionResetCheck
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.d_2
import app.config.SessionConfig
import app.config.TimingConfig
import dev.rotech.decode.Decoder
import app.shared.MarketLauncher
import dialogs.NegativeButtonListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.AdInitListener
import app.backup3.FavoritesMigration
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdManager
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivitySplashLayoutBinding
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import app.analytics2.AnalyticsBridge
import app.analytics2.PluginChannels
import app.prefs.AppPrefs
import app.prefs.DeviceStorageUtils
import app.security.IntegrityChecker
import startup.ActivityHolder
import app.splash.AdLoadTimingCoroutine
import app.splash.LoggingExceptionHandler
import app.splash.SplashAnimationListener
import strings.StringDecoder
import toolkit.Toolkit

/**
 * 欢迎页面
 *
 * 用于在App刚启动时显示欢迎页面
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : ImmersiveActivity(), PluginChannels {

    /**
     * Inflated only when Decoder.a is true; on the dialog path onCreate returns before this is
     * set.
     */
    lateinit var binding: ActivitySplashLayoutBinding

    // Handler
    var handler: SplashHandler? = null

    // 存储权限检查结果
    var languageChosen: Boolean = false

    // 是否需要显示语言选择界面
    var languageSelectionNeeded: Boolean = false

    // 是否需要显示引导界面
    var guideRequired: Boolean = false

    var adLoaded: Boolean = false // 广告加载状态标志

    /**
     * Holds the ad-timing coroutine; it runs in lifecycleScope, so it is cancelled when the
     * activity is destroyed.
     */
    var loadJob: Job? = null

    /**
     * Created once on first access; both openUserGuide and message 6 launch and finish through its
     * activity rather than through this directly.
     */
    val activityHolder: Lazy<ActivityHolder> = lazy {
        ActivityHolder(this)
    }

    /**
     * lazy() runs the SessionResetCheck initializer only on first .value, which happens inside
     * message 6, and caches the Boolean afterwards.
     */
    val premiumCheck: Lazy<Boolean> = lazy(SessionResetCheck(this, 2))

    /**
     * The intent flags clear the current task, so the guide screen becomes the new root. Finishing
     * afterwards makes sure the splash does not stay behind it.
     */
    fun openUserGuide() {
        d_2(24).n(this, false)
        val activity = activityHolder.value.activity
        val intent = Intent(activity, NewUserGuideActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(StringDecoder.decode("", ""), false)
        activity.startActivity(intent)
        activity.overridePendingTransition(-1, -1)
        activity.finish()
    }

    /**
     * Any handler from an earlier call is cleared before a new one is made, so stale messages
     * cannot reach the new state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        handler?.removeCallbacksAndMessages(null)
        handler = SplashHandler(this)

        // Published as the shared PluginChannels instance until onDestroy clears it.
        PluginChannels.instance = this

        // 异步执行收藏夹数据迁移，避免阻塞启动
        lifecycleScope.launch(Dispatchers.IO) {
            try {

                // 收藏夹数据迁移


                val appContext = applicationContext

                // Runs on the IO dispatcher; every Throwable is swallowed, so a failed migration
                // never stops startup.
                FavoritesMigration.migrateFavorites(appContext)


            } catch (e: Throwable) {
                // 忽略迁移异常
            }
        }

        // Formatted store-link string; on the failure path it is handed to MarketLauncher as the
        // dialog's positive-button action.
        val lastLoginTime: String = getString(R.string.store_link, StringDecoder.decode("", ""))
        if (Decoder.a) {

            // Toolkit and MobileAds setup each sit in their own try block, so a failure in one
            // still lets the ad setup after it run.
            val options = Toolkit.Options()
            options.level = 33
            options.active = true
            options.enabled = true
            try {
                Toolkit.init(this, options)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val adsReadyCallback = AdsReadyCallback(5)
            AdSetup.prepare(this)
            try {
                MobileAds.initialize(this, AdInitListener(adsReadyCallback))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Decoder校验未通过时弹出提示对话框
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(R.string.invalid_package)
            dialogBuilder.setPositiveButton(
                R.string.establish,
                MarketLauncher(lastLoginTime, this)
            )
            dialogBuilder.setNegativeButton(R.string.later_on, NegativeButtonListener())
            dialogBuilder.setCancelable(false)
            dialogBuilder.create().show()
            // The early return skips the layout, animations, back callback and load job; the
            // handler still exists, so resume and pause messages are still posted.
            return
        }


        binding = ActivitySplashLayoutBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // logo底部边距设为屏幕高度的1/5

        val imageView = binding.imageView
        val layoutParams: ViewGroup.MarginLayoutParams =
            imageView.layoutParams as ViewGroup.MarginLayoutParams

        // Puts the logo one fifth of the screen height above the bottom, e.g. 2400 px tall gives a
        // 480 px margin.
        layoutParams.bottomMargin = resources.displayMetrics.heightPixels / 5
        imageView.layoutParams = layoutParams

        // logo动画：从下到上，透明度从低到高，同时放大
        val translateAnimationLogo =
            TranslateAnimation(0f, 0f, 150f, 0f)
        translateAnimationLogo.duration = 750 // 动画持续时间
        // The translate runs from 500 to 1250 ms, while the alpha runs from 0 to 1000 ms and the
        // scale from 0 to 500 ms.
        translateAnimationLogo.startOffset = 500 // 动画开始偏移量

        val alphaAnimationLogo: Animation =
            AlphaAnimation(0.0f, 1.0f)
        alphaAnimationLogo.duration = 1000 // 动画持续时间

        val scaleAnimationLogo: Animation =
            ScaleAnimation(
                0.5f,
                1.0f,
                0.5f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        scaleAnimationLogo.duration = 500 // 动画持续时间

        // true makes all three child animations share the interpolator set below.
        val animationSetLogo = AnimationSet(true)
        animationSetLogo.addAnimation(translateAnimationLogo)
        animationSetLogo.addAnimation(alphaAnimationLogo)
        animationSetLogo.addAnimation(scaleAnimationLogo)
        animationSetLogo.interpolator =
            AccelerateDecelerateInterpolator() // 先加速后减速

        // Keeps the logo at full size and opacity after the set ends instead of snapping back.
        animationSetLogo.fillAfter = true

        binding.imageView.startAnimation(animationSetLogo)

        // 标题动画：从下到上，透明度从低到高

        val animationSetTitle = AnimationSet(true)
        // Duration set on the AnimationSet is pushed to both children, so the translate and fade
        // each last 750 ms, starting after the 700 ms offset.
        animationSetTitle.duration = 750 // 动画播放时间
        animationSetTitle.interpolator =
            AccelerateDecelerateInterpolator() // 先加速后减速
        val translateAnimationTitle =
            TranslateAnimation(0f, 0f, 150f, 0f)
        animationSetTitle.addAnimation(translateAnimationTitle)
        val alphaAnimationTitle: Animation =
            AlphaAnimation(0.0f, 1.0f)
        animationSetTitle.addAnimation(alphaAnimationTitle)
        animationSetTitle.startOffset = 700// 动画开始偏移量
        animationSetTitle.setAnimationListener(
            SplashAnimationListener(
                this
            )
        )

        binding.textView.startAnimation(
            animationSetTitle
        ) // 为控件应用组合动画效果

        // 返回键直接关闭页面
        onBackPressedDispatcher.addCallback(
            this,
            ExitOnBackCallback()
        )

        // Despite its name, this flag holds the storage-permission result; when false, message 6
        // calls proceedToNext.
        languageChosen = DeviceStorageUtils.hasStoragePermission(this)

        // 如果配置启用且包含当前值，则显示语言选择界面

        AppPrefs.getInstance(this)
        val currentLanguage: Long = AppPrefs.getSyncInterval()
        val langConfig: TimingConfig = TimingConfig.load(this)
        // True only when the config is enabled and its code list contains the stored sync-interval
        // value.
        languageSelectionNeeded =
            langConfig.enabled && langConfig.codes.contains(currentLanguage)

        loadJob = lifecycleScope.launch(
            LoggingExceptionHandler(CoroutineExceptionHandler.Key),
            block = { AdLoadTimingCoroutine(this@SplashActivity).loadAdTiming() }
        )
    }

    override fun onDestroy() {
        // Cleared before super so the shared reference does not outlive this activity.
        PluginChannels.instance = null

        super.onDestroy()
    }

    override fun finish() {
        // Removing queued messages, including a pending 6, and nulling the handler stops any
        // navigation after the activity finishes.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.finish()
    }

    override fun onPause() {
        super.onPause()


        // State changes go through the message queue, so resumed is updated asynchronously rather
        // than inside onPause itself.
        handler?.sendEmptyMessage(2)
    }


    override fun onResume() {
        super.onResume()

        handler?.sendEmptyMessage(1)

        val adPolicy = AdManager.policy
        // Runs only when an ad is available and none is already waiting to be shown.
        if (adPolicy.isAdAvailable(this) && !adPolicy.pendingShow) {
            val bridge = AnalyticsBridge.service
            bridge?.invokeOnMain(
                StringDecoder.decode("", ""),
                true
            ) { qb.p_2.a }
        }
    }

    /**
     * 返回键监听器
     */
    inner class ExitOnBackCallback : OnBackPressedCallback(
        true
    ) {
        /**
         * Goes through the overridden finish(), so pending handler messages are dropped too.
         */
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * 自定义Handler类
     *
     * @see .activity
     */
    class SplashHandler(val activity: SplashActivity) :
        Handler(Looper.getMainLooper()) {

        /**
         * These four flags are written only by handleMessage, so all changes happen in order on
         * the main looper.
         */
        var audioReady = false

        // 当前是否处于Activity活跃状态
        var resumed = false

        var adClosed = false

        var timeoutReached = false

        /**
         * Messages 1 and 2 track resume state, while 3, 4 and 5 set one flag each. Each of 1, 3
         * and 4 re-checks its condition and may schedule message 6. Message 5 only records
         * adClosed, so that event is acted on at the next 1 or 3.
         */
        override fun handleMessage(message: Message) {
            super.handleMessage(message)

            when (message.what) {
                1 -> {
                    // Activity恢复事件
                    resumed = true

                    // && binds tighter than ||, so this is (audioReady && adClosed) ||
                    // timeoutReached. For example, a resume after the timeout navigates even if
                    // audio was never ready.
                    if (audioReady && adClosed || timeoutReached) {
                        // Dropping any queued 6 before posting keeps just one navigation pending
                        // when several triggers arrive within 100 ms.
                        removeMessages(6)
                        sendEmptyMessageDelayed(
                            6, 100
                        )
                    }
                }

                2 -> {
                    // Activity暂停事件
                    resumed = false
                }

                3 -> {
                    audioReady = true

                    // Example: while resumed with adClosed true, message 3 schedules 6. If
                    // adClosed and timeoutReached are both false, nothing is scheduled until 4
                    // arrives.
                    if (resumed && (timeoutReached || adClosed)) {
                        removeMessages(6)
                        sendEmptyMessageDelayed(
                            6, 100
                        )
                    }
                }

                4 -> {
                    timeoutReached = true

                    // A timeout while paused only sets the flag; navigation then waits for the
                    // next message 1.
                    if (resumed && audioReady) {
                        removeMessages(6)
                        sendEmptyMessageDelayed(
                            6, 100
                        )
                    }
                }

                5 -> {
                    adClosed = true
                }

                6 -> {
                    // 处理跳转逻辑
                    val currentActivity = activity
                    val holder = currentActivity.activityHolder
                    try {
                        // First access runs the SessionResetCheck initializer; a true result
                        // clears the shared SessionConfig before routing.
                        if (currentActivity.premiumCheck.value) {
                            SessionConfig.instance = null
                        }

                        // Branches are checked in order: guide, then the storage flag, then
                        // language selection, otherwise proceed(true). Only the first match runs.
                        if (currentActivity.guideRequired) {
                            // 引导页面跳转
                            currentActivity.openUserGuide()
                        } else if (!currentActivity.languageChosen) {
                            d_2(24).n(currentActivity, false)
                            holder.value.proceedToNext()
                        } else if (currentActivity.languageSelectionNeeded) {
                            // 选择语言界面
                            val activity = holder.value.activity
                            ImageCacheCleaner.clear(activity)
                            IntegrityChecker.verifySignature(activity)
                            // ImageCacheCleaner and IntegrityChecker both run before the language
                            // screen opens, and the splash finishes right after starting it.
                            activity.startActivity(LanguageSelectionActivity.openLanguageInvoke(true, activity))
                            activity.overridePendingTransition(-1, -1)
                            activity.finish()
                        } else {
                            holder.value.proceed(true)
                        }
                    } catch (e: Exception) {
                        // Any exception during routing is only printed, which leaves the splash on
                        // screen.
                        e.printStackTrace()
                    }
                }

                else -> return
            }
        }
    }
}
