/*
 * Runs the new-user guide: a ViewPager2 of guide pages, a next button, Lottie animations and ad
 * slots. onCreate picks one of two looks through useAltLayout, styles the content frame, fills the
 * pager from guidePagesLazy, and keeps the page indicators in step with page changes. finishGuide
 * goes through showAdThenGuide, which either waits on window focus, plays a waiting animation
 * while DefaultAdPolicy holds an ad, or calls showStartPrompt, which opens SplashLauncher or asks
 * for storage permission. onResume shows the secondary ad, may load a full ad and shows the
 * pending tips popup. onDestroy releases the popup, the queued handler work and both ad providers.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.guide

import app.ads5.SecondaryAdProvider
import app.typeface.SharedHelpers
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.model2.ImmersiveActivity
import app.cache.FileCache
import app.device.DeviceUtils
import app.AppContextHolder
import experiment.LayoutConfig
import app.pinyin.DispatchFunction
import guide.GuideAdCallback
import guide.GuideAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.splash.ActionDispatcher as PageListFactory
import launcher.SplashLauncher
import app.callback.VisibilityListener
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.DefaultAdPolicy
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityGuideNewUserBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPopGuideTipsBinding
import musicplayer.musicapp.playmusic.mp3player.view.PopGuideTipsObserver
import app.prefs.DeviceStorageUtils
import app.prefs.FocusWatcher
import app.prefs.ViewEffects
import app.scheduler.util.AppHelper
import app.tasks.ActionRunnable
import strings.StringDecoder
import app.ui.click.DispatchingClickListener
import app.dispatch10.CustomFrameLayout
import app.dispatch10.TranslationAnimatorListener

class NewUserGuideActivity : ImmersiveActivity() {
    var firstResume = false
    var pendingTips = false
    val bindingLazy = lazy { ActivityGuideNewUserBinding.inflate(layoutInflater) }
    val binding: ActivityGuideNewUserBinding get() = bindingLazy.value
    val pagerLazy = lazy { binding.viewPager }
    var isAnimating = false
    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    val randomLayoutEnabledLazy = lazy { false }
    val isRandomLayoutEnabled: Boolean get() = randomLayoutEnabledLazy.value
    var useAltLayout = false
    /**
     * The list is built by PageListFactory only on first access, which is when onCreate builds the
     * adapter.
     */
    val guidePagesLazy = lazy(PageListFactory(this, 4))
    @JvmField var adShown = false
    var tipsPopup: PopupWindow? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        // A coin flip decides only when random layouts are enabled; otherwise LayoutConfig
        // decides.
        useAltLayout =
            if (isRandomLayoutEnabled) Math.random() > 0.5 else LayoutConfig.isEnabled()
        setContentView(binding.root)
        binding.secondLottieView.visibility = View.VISIBLE
        // Only two values can arise: 3 selects the inset card look and 1 the alternate colored
        // look.
        val i = if (useAltLayout) 1 else 3
        if (i == 3) {
            val layoutParams = binding.contentFrame.layoutParams
            val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
            // The margins go on left, right and bottom but not top, so the card stays attached to
            // the top edge.
            layoutParams2.setMargins(
                MediaUtils.getDimenPx(this, R.dimen.prefs_settingDivideLine),
                0,
                MediaUtils.getDimenPx(this, R.dimen.prefs_settingDivideLine),
                MediaUtils.getDimenPx(this, R.dimen.prefs_settingDivideLine)
            )
            binding.contentFrame.layoutParams = layoutParams2
            ViewEffects.setCornerRadius(
                binding.contentFrame,
                MediaUtils.getDimen(this, R.dimen.bannerCardRadius)
            )
            // The animation asset is chosen by layout direction, and direction is checked only
            // when AppContextHolder reports it is available.
            if (AppContextHolder.isAvailable() && DeviceUtils.isRtl(this)) {
                binding.secondLottieView.setAnimation(StringDecoder.decode("", ""))
            } else {
                binding.secondLottieView.setAnimation(StringDecoder.decode("", ""))
            }
        } else {
            binding.contentFrame.setBackgroundColor(getColor(R.color.library_dmp_music_videodetail))
            binding.nextButton.setBackgroundResource(R.drawable.bg_welcome_btn_video)
            if (AppContextHolder.isAvailable() && DeviceUtils.isRtl(this)) {
                binding.secondLottieView.setAnimation(StringDecoder.decode("", ""))
            } else {
                binding.secondLottieView.setAnimation(StringDecoder.decode("", ""))
            }
        }
        binding.secondLottieView.playAnimation()
        if (isRandomLayoutEnabled) {
            binding.firstLottieView.visibility = View.VISIBLE
            binding.firstLottieView.setAnimation(StringDecoder.decode("", ""))
            binding.firstLottieView.playAnimation()
        }
        val viewPager = binding.viewPager
        // The indicator count is taken from the adapter's items before the adapter is attached, so
        // the dots match the pages from the start.
        val adapter = GuideAdapter(guidePagesLazy.value as List<Pair<String, Int>>)
        binding.pageIndicators.setupIndicators(adapter.items.size)
        viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                // Pages 0 to 2 each log their own event and later pages log nothing, while the
                // indicator moves for every page.
                when (i) {
                    0 -> SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    1 -> SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    2 -> SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                binding.pageIndicators.setCurrentIndicator(i)
            }
        })
        binding.nextButton.setOnClickListener(DispatchingClickListener(this, 9))
    }

    /** Whether the pager shows the last guide page. */
    fun isLastPage(): Boolean {
        val count = binding.viewPager.adapter?.itemCount ?: 0
        // With 3 pages the last index is 2, so currentItem 2 gives true; with no adapter the count
        // is 0 and any position counts as last.
        return binding.viewPager.currentItem >= count - 1
    }

    /** Moves the pager on to the next guide page. */
    fun showNextPage() {
        // The scroll is animated, and ViewPager2 clamps an index past the end to the last page.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    /** Ends the guide: the ad when one is ready, then the start prompt. */
    fun finishGuide() {
        showAdThenGuide()
    }

    fun showAdThenGuide() {
        // The three branches do different things: with an ad ready, work waits on window focus;
        // with an ad held but not ready, the indicators and button are hidden while an animation
        // plays; with neither, the start prompt opens at once.
        if (DefaultAdPolicy.isAdAvailable(this)) {
            FocusWatcher.watchFocus(this, true, DispatchFunction(this, 8))
        } else if (DefaultAdPolicy.currentAd != null) {
            binding.pageIndicators.visibility = View.GONE
            binding.nextButton.visibility = View.GONE
            binding.firstLottieView.visibility = View.VISIBLE
            binding.firstLottieView.setAnimation(StringDecoder.decode("", ""))
            binding.firstLottieView.playAnimation()
        } else {
            showStartPrompt()
        }
    }

    fun showTipsPopup() {
        // The popup and its animator are built once and reused on later calls.
        if (tipsPopup == null) {
            tipsPopup = PopupWindow(this).apply {
                isOutsideTouchable = true
            }
            val frameContainer = CustomFrameLayout(this, null)
            val tipBinding = ViewPopGuideTipsBinding.inflate(
                LayoutInflater.from(frameContainer.context), frameContainer, true
            )
            val tipWidth = MediaUtils.getDimen(this, R.dimen.newVersionInfoTabWidth)
            // The value runs from 2 to 1 over 1500 ms and back forever, and
            // TranslationAnimatorListener turns it into a shift scaled by tipWidth;
            // PopGuideTipsObserver gets the animator through the lifecycle.
            val animator = ValueAnimator.ofFloat(2f, 1f)
            animator.addUpdateListener(TranslationAnimatorListener(frameContainer, tipWidth))
            animator.duration = 1500L
            animator.start()
            animator.repeatMode = ValueAnimator.REVERSE
            animator.repeatCount = ValueAnimator.INFINITE
            tipBinding.tipText.text = getString(R.string.hint_count)
            lifecycle.addObserver(PopGuideTipsObserver(animator))
            frameContainer.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tipsPopup?.contentView = frameContainer
            tipsPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Showing clears pendingTips, so onResume does not show the popup again.
        if (tipsPopup?.isShowing == false) {
            pendingTips = false
            tipsPopup?.let { popup ->
                val size = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
                // An UNSPECIFIED measure gives the content its natural size before the popup is on
                // screen, which the offsets need.
                popup.contentView?.measure(size, size)
                val xOff = if (!DeviceUtils.isRtl(this)) -popup.contentView.measuredWidth else 0
                // Passed negated, this lifts the popup from the button's bottom; for a 60px popup
                // over a 48px button it rises 108px, before the r(8) term, so it sits just above
                // the button.
                val yOff = popup.contentView.measuredHeight +
                        binding.nextButton.height - com.google.android.play.core.appupdate.d_2.r(8)
                popup.showAsDropDown(binding.nextButton, xOff, -yOff, Gravity.END)
            }
        }
    }

    fun showStartPrompt() {
        binding.firstLottieView.visibility = View.GONE
        // With storage permission the splash launcher opens directly; without it, the launcher
        // asks for the permission first.
        if (DeviceStorageUtils.hasStoragePermission(this)) {
            SplashLauncher(this).open(true)
        } else {
            SplashLauncher(this).requestPermission()
        }
    }

    /**
     * setUserVisibleHint copies the animation state into isAnimating, and refresh posts
     * ActionRunnable with zero delay on the main handler, so it runs on a later loop pass.
     */
    class GuideListener(val activity: NewUserGuideActivity) : VisibilityListener {
        override fun setUserVisibleHint(animating: Boolean) {
            activity.isAnimating = animating
        }

        override fun refresh() {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            Thread.currentThread().name
            activity.handlerLazy.value.postDelayed(ActionRunnable(activity, 10), 0L)
        }
    }

    override fun onResume() {
        super.onResume()
        // The secondary ad is shown into contentFrame whenever firstResume is false.
        if (!firstResume) {
            binding.secondLottieView.visibility = View.VISIBLE
            SecondaryAdProvider.instance.show(
                this, binding.contentFrame, useAltLayout, GuideAdCallback(this)
            )
        }
        if (AppHelper.loadJsonConfig(this)?.optBoolean(
                StringDecoder.decode("", ""), false
            ) == true
        ) {
            // This runs only when the remote config flag is true, and a new load starts only when
            // no ad is held and none is ready, so loads are not repeated.
            if (DefaultAdPolicy.currentAd == null && !DefaultAdPolicy.isAdAvailable(this)) {
                DefaultAdPolicy.loadAndShow(this, FileCache(this, 7))
            }
        }
        if (pendingTips) {
            // Deferring through lifecycleScope lets the popup be shown after resume work finishes,
            // and the job is cancelled if the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                showTipsPopup()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the popup keeps its window from outliving the activity, and clearing the
        // handler drops any refresh runnable still queued.
        tipsPopup?.dismiss()
        handlerLazy.value.removeCallbacksAndMessages(null)
        SecondaryAdProvider.instance.destroy(this)

        StringDecoder.decode("", "")
        DefaultAdPolicy.dispose()

        StringDecoder.decode("", "")
        DefaultAdPolicy.reset(this)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
